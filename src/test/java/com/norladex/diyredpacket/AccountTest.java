/*
 * Robolectric tests of the login, register and logout screens against the server AppRunner starts.
 * Screens fills the forms, taps the buttons and waits for toasts or started activities. Each test
 * checks what it sees on screen and the user that MyApplication has saved. Two of the tests stop
 * the server for a moment to cover failed requests and restart it in finally. One compares Volley
 * dispatcher threads before and after the screen is destroyed.
 */
package com.norladex.diyredpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Set;

import standin.StandInServer;

@RunWith(AppRunner.class)
public class AccountTest {
    /**
     * Account that the server accepts with password 123456, also used by ShopTest for its existing
     * order.
     */
    static final String DEMO = "13800000000";

    private MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void loginChecksThePairSavesTheUserAndSkipsTheFormAfterwards() {
        // A wrong password must keep the screen open and save no user.
        LoginActivity wrong = Screens.login(new Intent(), DEMO, "654321");
        Screens.waitFor(() -> "用户名或者密码错误".equals(Screens.toast()));
        assertFalse(wrong.isFinishing());
        assertNull(app().readUser());

        LoginActivity right = Screens.login(new Intent(), DEMO, "123456");
        assertEquals(OrderActivity.class.getName(), Screens.next(right).getComponent().getClassName());
        assertTrue(right.isFinishing());
        assertEquals(DEMO, app().readUser().getU().getUs_account());

        // With a user saved, a fresh login screen goes straight to the orders and finishes without
        // waiting for input.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(OrderActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void theLoginScreenStopsItsQueueWhenClosed() throws Exception {
        // The snapshot is taken first so only threads started by this screen are checked after
        // destroy.
        Set<Thread> before = Screens.volleyThreads();
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        ((EditText) screen.get().findViewById(R.id.user_txt)).setText(DEMO);
        screen.get().findViewById(R.id.login_bt).performClick();
        Screens.waitFor(() -> "用户名或者密码错误".equals(Screens.toast()));
        // destroy runs onDestroy, and noneLeft then waits up to five seconds for each new
        // dispatcher thread to end.
        screen.destroy();
        Screens.noneLeft(before);
    }

    @Test
    public void loginForACallerReturnsOk() {
        // With the "login" extra set, success returns RESULT_OK to the caller and finishes instead
        // of opening the orders.
        LoginActivity login = Screens.login(new Intent().putExtra("login", true), DEMO, "123456");
        Screens.waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aFailedLoginRequestSaysSoAndEnablesTheButtonAgain() throws Exception {
        // With the server stopped, the request fails, so the screen must show the failure toast,
        // keep the login button enabled and stay open.
        StandInServer.stop();
        try {
            LoginActivity login = Screens.login(new Intent(), DEMO, "123456");
            Screens.waitFor(() -> "登录失败".equals(Screens.toast()));
            assertTrue(login.findViewById(R.id.login_bt).isEnabled());
            assertFalse(login.isFinishing());
        } finally {
            // Restarting in finally keeps the shared server up for later tests even when an
            // assertion fails.
            StandInServer.start();
        }
    }

    @Test
    public void registerChecksTheAccountAddsItAndTheNewAccountLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register_text).performClick();
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), toRegister.getComponent().getClassName());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();
        EditText account = register.findViewById(R.id.register_user);
        EditText password = register.findViewById(R.id.register_password);
        account.setText(DEMO);
        // Moving focus from the account field to the password field triggers the existence check,
        // which the server answers for the known account.
        account.requestFocus();
        password.requestFocus();
        Screens.waitFor(() -> "用户已存在".equals(Screens.toast()));

        // A seven-digit number fails the local phone check without a request, so the toast is
        // there at once and the button stays enabled.
        account.setText("1390000");
        password.setText("secret");
        register.findViewById(R.id.register).performClick();
        assertEquals("请输入正确的手机号码", Screens.toast());
        assertTrue(register.findViewById(R.id.register).isEnabled());

        // A well-formed but already-taken number passes the local check and is then refused by the
        // server.
        account.setText(DEMO);
        register.findViewById(R.id.register).performClick();
        Screens.waitFor(() -> "注册失败".equals(Screens.toast()));
        assertFalse(register.isFinishing());

        account.setText("13900000001");
        register.findViewById(R.id.register).performClick();
        Screens.waitFor(() -> "注册成功".equals(Screens.toast()));
        assertTrue(register.isFinishing());

        // Logging in with the new pair shows that registration really added it.
        Screens.loggedIn("13900000001", "secret");
        assertEquals("13900000001", app().readUser().getU().getUs_account());
    }

    @Test
    public void logOutClearsTheUserAndLoginShowsTheFormAgain() {
        Screens.loggedIn(DEMO, "123456");
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        // Tapping order_text on the orders screen logs out: the screen finishes and the saved user
        // is cleared.
        orders.findViewById(R.id.order_text).performClick();
        assertTrue(orders.isFinishing());
        assertNull(app().readUser());

        // Once logged out, the login screen shows its form again instead of jumping ahead.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
