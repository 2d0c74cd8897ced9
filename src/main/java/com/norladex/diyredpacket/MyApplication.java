/*
 * Keeps the logged-in User in the private "user" SharedPreferences as a Base64 string of the
 * Java-serialized object, stored under the key "userbase64". The preferences are opened in
 * onCreate, so reading and saving work only after the application has been created.
 */
package com.norladex.diyredpacket;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import com.norladex.model.User;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.commons.codec.binary.Base64;

public class MyApplication extends Application {
    private SharedPreferences preferences;

    public User readUser() {
        String userBase64 = preferences.getString("userbase64", "");
        byte[] base64 = Base64.decodeBase64(userBase64.getBytes());
        ByteArrayInputStream bais = new ByteArrayInputStream(base64);
        ObjectInputStream bis;
        // Stays null when nothing was saved or the stored data cannot be read back.
        User user = null;
        try {
            bis = new ObjectInputStream(bais);
            user = (User) bis.readObject();
            bis.close();
            bais.close();
        } catch (Exception e) {
            // 没有保存的用户或数据无法读取时返回null
        }
        return user;
    }

    /**
     * Serializes the whole User, so User must be Serializable; each save replaces the previous
     * value under the same key.
     */
    public void saveUser(User us) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos;
            oos = new ObjectOutputStream(baos);
            oos.writeObject(us);
            String userBase64 = new String(Base64.encodeBase64(baos
                    .toByteArray()));
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("userbase64", userBase64);
            // commit writes synchronously, so the user is stored before the caller moves on.
            editor.commit();
            oos.close();
            baos.close();
        } catch (IOException e) {
            Log.i("fuck", "存储失败");
        }
        Log.i("ok", "存储成功");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Opened once here and shared by readUser and saveUser for the whole process.
        preferences = getSharedPreferences("user", MODE_PRIVATE);
    }
}
