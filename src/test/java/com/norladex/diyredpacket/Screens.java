package com.norladex.diyredpacket;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.EditText;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.norladex.util.VolleyUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

/** Waits for replies of the stand-in the way a user waits for the screen to change. */
final class Screens {
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            // advances the clock too: Volley's ImageLoader hands images on after a short delay
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the screen did not change in time", done.getAsBoolean());
    }

    /** Whether the view shows a stand-in image: those are 3:2, unlike the placeholders. */
    static boolean loaded(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getWidth() * 2 == bitmap.getHeight() * 3;
    }

    /** Types an account and password into a new login screen and taps login. */
    static LoginActivity login(Intent intent, String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.user_txt)).setText(account);
        ((EditText) login.findViewById(R.id.password_txt)).setText(password);
        login.findViewById(R.id.login_bt).performClick();
        return login;
    }

    /** Logs in through the login screen, which saves the user and opens the user's orders. */
    static void loggedIn(String account, String password) {
        next(login(new Intent(), account, password));
    }

    /** Adds an account through the register screen. */
    static void register(String account, String password) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.register_user)).setText(account);
        ((EditText) register.findViewById(R.id.register_password)).setText(password);
        register.findViewById(R.id.register).performClick();
        waitFor(register::isFinishing);
    }

    /** The running Volley dispatcher threads; the shared image queue is started first. */
    static Set<Thread> volleyThreads() {
        new VolleyUtil(RuntimeEnvironment.getApplication());
        Set<Thread> threads = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof NetworkDispatcher || thread instanceof CacheDispatcher) {
                threads.add(thread);
            }
        }
        return threads;
    }

    /** Fails when a dispatcher thread started since before still runs. */
    static void noneLeft(Set<Thread> before) throws InterruptedException {
        for (Thread thread : volleyThreads()) {
            if (!before.contains(thread)) {
                thread.join(5000);
                assertFalse("a request queue outlived its screen", thread.isAlive());
            }
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next screen that activity opens, waiting for it. */
    static Intent next(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
