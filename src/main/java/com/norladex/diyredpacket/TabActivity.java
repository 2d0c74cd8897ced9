/*
 * Collects a contact name, phone and address, submits an order to the server, and opens
 * OrderActivity when the order succeeds. onCreate reads the signed-in user and the extras div, num
 * and pid. A tap on tab_btn checks the three fields. Depending on div, it either posts them
 * through UploadFile.save on a worker thread, which returns its result to the main thread through
 * handler, or posts them with Volley through NormalPostRequest. Both paths fill the shared map
 * field, show alertDialog while working, and dismiss it when a result or error arrives. When no
 * user is stored, LoginActivity is started and onActivityResult reloads the user.
 */
package com.norladex.diyredpacket;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norladex.model.IdentityIDCar;
import com.norladex.model.User;
import com.norladex.util.UploadFile;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

public class TabActivity extends Activity implements View.OnClickListener {
    private Button tab_menu_left;
    private MyApplication application;
    /**
     * Signed-in user from MyApplication.readUser; null means not logged in, and onClick then asks
     * for login instead of submitting.
     */
    private User u;
    private EditText name,phone,home;
    /**
     * Progress dialog created anew on each submit; every result and error path below dismisses it.
     */
    private Dialog alertDialog;
    /**
     * Taken from the div extra: true sends a custom-goods order on a worker thread, false sends an
     * ordinary order through Volley with pid and count.
     */
    private boolean div=false;
    private Button tab_btn;
    /**
     * Quantity from the num extra, sent as count only in the non-div path; it stays null when the
     * extra is absent.
     */
    private String count;
    /**
     * Product id as text; a missing pid extra yields 0, so this becomes "0".
     */
    private String pid;
    /**
     * Request parameters reused across clicks; each submit overwrites the same keys, and
     * NormalPostRequest keeps a reference to this same instance.
     */
    private Map<String,String> map;
    private RequestQueue queue;
    /**
     * Created on the main thread, so messages posted from the worker thread are handled there. The
     * Boolean cast runs before the switch, so every message sent here must carry a Boolean obj;
     * what 8 is the order result.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            boolean rs=(Boolean)msg.obj; //服务器返回的处理结果
            switch (msg.what){
                case 8:
                    if(rs){ //为true时代表成功
                        Toast.makeText(getApplicationContext(),"成功", Toast.LENGTH_SHORT).show();
                        showview();
                        alertDialog.dismiss();
                    }
                    else{
                        Toast.makeText(getApplicationContext(),"失败",Toast.LENGTH_SHORT).show();
                        alertDialog.dismiss();
                    }
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        application=(MyApplication)getApplication();
        u=application.readUser();
        // Setup still continues without a user, so the form is ready when LoginActivity returns
        // with request code 1.
        if(u==null){
            Toast.makeText(this, "您还没有登录哦", Toast.LENGTH_LONG).show();
            Intent intent=new Intent(this,LoginActivity.class);
            intent.putExtra("login", true);
            startActivityForResult(intent, 1);
        }
        Intent intent=getIntent();
        div=intent.getBooleanExtra("div",false);
        count=intent.getStringExtra("num");
        pid=String.valueOf(intent.getIntExtra("pid",0));
        name=(EditText)findViewById(R.id.name);
        phone=(EditText)findViewById(R.id.phone);
        home=(EditText)findViewById(R.id.address);
        map=new HashMap<String,String>();
        // One queue per activity, stopped in onDestroy.
        queue = Volley.newRequestQueue(getApplicationContext());
        tab_btn=(Button)findViewById(R.id.tab_btn);
        tab_btn.setOnClickListener(this);
        tab_menu_left=(Button)findViewById(R.id.tab_menu_left);
        tab_menu_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tab_menu_left:
                finish();
                break;
            case R.id.tab_btn:
                // Without a user there is no uid to send, so login is requested and nothing is
                // submitted.
                if(u==null){
                    Toast.makeText(this, "您还没有登录哦", Toast.LENGTH_LONG).show();
                    startActivityForResult(new Intent(this,LoginActivity.class).putExtra("login", true), 1);
                    break;
                }
                // The dialog is shown before the fields are checked and is dismissed again if any
                // field is empty.
                alertDialog = new AlertDialog.Builder(this)
                        .setMessage("购买中...")
                        .setIcon(android.R.drawable.spinner_background)
                        .create();
                alertDialog.show();
                // TextUtils.isEmpty rejects only zero-length text, so a field holding just spaces
                // passes.
                if(!TextUtils.isEmpty(name.getText().toString()) &&
                        !TextUtils.isEmpty(home.getText().toString()) &&
                        !TextUtils.isEmpty(phone.getText().toString())) {
                    if(div){
                        // UploadFile.save takes a server address and throws HTTP client
                        // exceptions, and Android forbids network work on the main thread. It
                        // therefore runs here and reports back through handler.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                map.put("o.or_contacts", name.getText().toString());
                                map.put("o.or_phone", phone.getText().toString());
                                map.put("o.or_address", home.getText().toString());
                                map.put("o.or_sendway", "快递");
                                map.put("o.or_paydway", "货到付款");
                                map.put("o.or_type", "定制商品");
                                // uid comes from the stored user's UserInfo, so User.getU must be
                                // set; the Volley path below relies on the same value.
                                map.put("uid", String.valueOf(u.getU().getUs_id()));
                                //三个参数分别为传输的map集合，编码格式，服务器地址
                                try {
                                    boolean result=UploadFile.save(map, "UTF-8", "http://orders.example/page/order_savenowJSON");
                                    Message msg=handler.obtainMessage();
                                    msg.what=8;
                                    msg.obj=result;
                                    handler.sendMessage(msg);
                                } catch (ClientProtocolException e) {
                                    e.printStackTrace();
                                    handler.obtainMessage(8, false).sendToTarget();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    handler.obtainMessage(8, false).sendToTarget();
                                }
                            }
                        }).start();
                    }
                    else{
                        // Only this path disables the button. It stays disabled until a listener
                        // below re-enables it, so repeated taps cannot queue another order while
                        // one is pending.
                        tab_btn.setEnabled(false);
                        map.put("pid", pid);
                        map.put("count", count);
                        map.put("o.or_contacts", name.getText().toString());
                        map.put("o.or_phone", phone.getText().toString());
                        map.put("o.or_address", home.getText().toString());
                        map.put("o.or_sendway", "快递");
                        map.put("o.or_paydway", "货到付款");
                        map.put("o.or_type", "普通商品");
                        map.put("uid", String.valueOf(u.getU().getUs_id()));
                        // Volley delivers both listeners on the main thread, so they touch the UI
                        // directly without going through handler.
                        Request<JSONObject> request = new NormalPostRequest("http://orders.example/page/order_savenowJSON", new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                Gson gson = new Gson();
                                IdentityIDCar iden = gson.fromJson(response.toString(), new TypeToken<IdentityIDCar>() {
                                }.getType());
                                // The reply is read as IdentityIDCar. "0" in identityIDCar counts
                                // as success and opens OrderActivity; any other value shows the
                                // failure toast. For example, {"identityIDCar":"0"} succeeds and
                                // {"identityIDCar":"1"} fails.
                                if (!iden.getIdentityIDCar().equals("0")) {
                                    alertDialog.dismiss();
                                    Toast.makeText(getApplicationContext(), "失败", Toast.LENGTH_SHORT).show();
                                } else {
                                    alertDialog.dismiss();
                                    showview();
                                }
                                tab_btn.setEnabled(true);
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Network, HTTP and parse errors all close the dialog and
                                // re-enable the button, without showing a toast.
                                alertDialog.dismiss();
                                tab_btn.setEnabled(true);
                            }
                        }, map);
                        queue.add(request);
                    }
                }
                else{
                    Toast.makeText(getApplicationContext(),"请完整填写信息",2).show();
                    alertDialog.dismiss();
                }
                break;
        }
    }

    /**
     * POST request that sends the given map as form parameters and parses the reply body as a
     * JSONObject for the success listener.
     */
    private class NormalPostRequest extends Request<JSONObject> {
        private Response.Listener<JSONObject> mListener;
        private Map<String, String> mMap;
        public NormalPostRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, Map<String, String> map) {
            super(Method.POST, url, errorListener);
            this.mListener = listener;
            this.mMap = map;
        }
        @Override
        protected void deliverResponse(JSONObject response) {
            mListener.onResponse(response);
        }
        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
            // Volley encodes these pairs into the POST body. The map is the activity's own field,
            // so the body reflects its contents at the moment Volley reads it.
            return mMap;
        }
        @Override
        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
            try {
                // Decodes the bytes with the charset named in the Content-Type header, or Volley's
                // default when none is given, then attaches the parsed cache headers to the
                // result.
                String jsonString = new String(response.data,
                        HttpHeaderParser.parseCharset(response.headers));
                return Response.success(new JSONObject(jsonString),
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException e) {
                return Response.error(new ParseError(e));
            } catch (JSONException je) {
                return Response.error(new ParseError(je));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return reloads the user; a cancelled login leaves u null, so the next
        // submit asks for login again.
        if(RESULT_OK==resultCode){
            u=application.readUser();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers once the screen is gone.
        queue.stop();
    }

    /**
     * Opens OrderActivity and finishes this one, so Back does not return to the submitted form.
     */
    private void showview(){
        Intent intent=new Intent(this,OrderActivity.class);
        startActivity(intent);
        finish();
    }
}
