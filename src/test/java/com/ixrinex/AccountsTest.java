package com.ixrinex;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.ixrinex.libs.perferens.Pref;
import com.ixrinex.ui.ForgetActivity;
import com.ixrinex.ui.LoginActivity;
import com.ixrinex.ui.MainActivity;
import com.ixrinex.ui.OtpActivity;
import com.ixrinex.ui.OtpForgetActivity;
import com.ixrinex.ui.RegisterActivity;
import com.ixrinex.ui.ResetPassActivity;
import com.ixrinex.utility.ClientConfigs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-up, login, password reset, and the sign-in state other screens read. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    @Before
    public void setUp() {
        Host.server();
    }

    /** Runs the looper until the server's reply has done what is awaited (at most 20 s of app time). */
    static void until(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Host.run(200);
        }
        assertTrue("the reply did not come", done.getAsBoolean());
    }

    /** Clicks a view and starts the screen that the activity then asks for (none is a failure). */
    static Activity clickThrough(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Host.run(100);
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return Host.follow(activity);
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A mobile no other test uses: 9 digits starting 93. */
    private static String newMobile() {
        return "93" + String.format("%07d", (System.nanoTime() / 1000) % 10000000);
    }

    /** The sign-up form filled in. */
    private static RegisterActivity register(String name, String mobile) {
        RegisterActivity register = Host.start(RegisterActivity.class, null);
        type(register, R.id.name, name);
        type(register, R.id.username, mobile);
        type(register, R.id.password, "secret1");
        return register;
    }

    private static Pref pref(Activity activity) {
        return new Pref.Builder(activity).withEncryptionPassword(ClientConfigs.encrypt_code).build();
    }

    /** The app is signed in as this user: Pref as every screen reads it, and the account. */
    private static void assertSignedIn(Activity activity, String mobile, String name) {
        until(activity::isFinishing);
        Pref pref = pref(activity);
        assertTrue(pref.getBoolean("auth", false));
        assertFalse(pref.getString("token", "").isEmpty());
        assertEquals(mobile, pref.getString("username", null));
        assertEquals(name, pref.getString("name", null));
        assertArrayEquals(new Account[]{new Account(mobile + "( " + name + " ) ", "com.ixrinex.account_type")},
                AccountManager.get(activity).getAccountsByType("com.ixrinex.account_type"));
    }

    /** Sign-up: only a nine-digit mobile is taken (ten typed are refused, not cut); the printed code signs the new user in. */
    @Test
    public void signUpWithPrintedCodeSignsIn() {
        String mobile = newMobile();
        for (String wrong : new String[]{mobile.substring(1), "9123456a7", "0" + mobile}) {
            RegisterActivity refused = register("Reza", wrong);
            refused.findViewById(R.id.btn_register).performClick();
            Host.run(1000);
            assertEquals(refused.getString(R.string.mobile_error),
                    String.valueOf(((TextInputLayout) refused.findViewById(R.id.username_layout)).getError()));
            assertNull(shadowOf(refused).getNextStartedActivity());
        }
        assertNull(Host.server().lastCode(mobile));
        RegisterActivity register = register("Reza", mobile);
        OtpActivity otp = (OtpActivity) clickThrough(register, R.id.btn_register);
        assertTrue(register.isFinishing());

        type(otp, R.id.otp, "123");
        otp.findViewById(R.id.btn_otp).performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("کد تأیید درست نیست", ShadowToast.getTextOfLatestToast());
        assertFalse(otp.isFinishing());

        type(otp, R.id.otp, Host.server().lastCode(mobile));
        otp.findViewById(R.id.btn_otp).performClick();
        assertSignedIn(otp, mobile, "Reza");
    }

    /** Sign-up: after the minute on the code screen, send_call sends the code again and edit_mobile goes back. */
    @Test
    public void codeScreenResendsAndEditsTheMobile() {
        OtpActivity otp = (OtpActivity) clickThrough(register("Mina", newMobile()), R.id.btn_register);
        // Reopening sign-up mid-way returns to the code screen.
        assertEquals(OtpActivity.class, Host.follow(Host.start(RegisterActivity.class, null)).getClass());

        shadowOf(otp.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(otp.findViewById(R.id.send_call).isShown());
        otp.findViewById(R.id.send_call).performClick();
        until(() -> !otp.findViewById(R.id.send_call).isShown());
        assertTrue(otp.findViewById(R.id.tv_counterDown).isShown());
        assertNull(ShadowToast.getTextOfLatestToast());

        Activity back = clickThrough(otp, R.id.edit_mobile);
        assertEquals(RegisterActivity.class, back.getClass());
        assertTrue(otp.isFinishing());
        assertFalse(back.isFinishing());
    }

    /**
     * Login signs in; the profile tab shows the member, and a signed-in-only call (the bookmarks
     * list) goes through on the stored token.
     */
    @Test
    public void loginIsSeenByProfileTabAndServer() {
        String mobile = Host.newUser("Ali", "secret1");
        assertSignedIn(Host.logIn(mobile, "secret1"), mobile, "Ali");

        MainActivity main = Host.start(MainActivity.class, null);
        Host.run(500);
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(4);
        Host.run(500);
        assertTrue(main.findViewById(R.id.member_box).isShown());
        assertFalse(main.findViewById(R.id.guest_box).isShown());
        assertTrue(Host.texts(main).contains("Ali"));

        main.findViewById(R.id.menu_bookmarks).performClick();
        until(() -> main.findViewById(R.id.state_empty) != null || main.findViewById(R.id.state_error) != null);
        assertTrue(main.findViewById(R.id.state_empty).isShown());
    }

    /**
     * A wrong password is refused with the server's message, a mobile already signed up with the
     * generic one, each giving its button back; reg_link opens sign-up.
     */
    @Test
    public void wrongPasswordStaysOnLogin() {
        String mobile = Host.newUser("Ali", "secret1");
        LoginActivity login = Host.logIn(mobile, "secret2");
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("شماره همراه یا رمز عبور درست نیست", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.btn_login).isShown());
        assertFalse(pref(login).getBoolean("auth", false));

        RegisterActivity again = register("Ali", mobile);
        again.findViewById(R.id.btn_register).performClick();
        until(() -> again.findViewById(R.id.btn_register).isShown());
        assertEquals(again.getString(R.string.error_try), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(again).getNextStartedActivity());

        assertEquals(RegisterActivity.class, clickThrough(login, R.id.reg_link).getClass());
    }

    /** Password reset: forget, the printed code, a new password, back to login where the new password works. */
    @Test
    public void passwordResetThenLoginWithNewPassword() {
        String mobile = Host.newUser("Neda", "oldpass1");
        ForgetActivity forget = Host.start(ForgetActivity.class, null);
        type(forget, R.id.username, mobile);
        // A wrong code, and a call asked for on a reset the member has since asked for again
        // elsewhere, are refused and give their buttons back.
        OtpForgetActivity first = (OtpForgetActivity) clickThrough(forget, R.id.btn_login);
        type(first, R.id.otp, "000");
        first.findViewById(R.id.btn_otp).performClick();
        until(() -> first.findViewById(R.id.btn_otp).isShown());
        assertEquals("کد تأیید درست نیست", ShadowToast.getTextOfLatestToast());
        shadowOf(first.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Host.post("forget", "{\"username\":\"" + mobile + "\"}");
        first.findViewById(R.id.send_call).performClick();
        until(() -> first.findViewById(R.id.resend_text).isShown());
        assertFalse(first.findViewById(R.id.loaderresend).isShown());

        forget = Host.start(ForgetActivity.class, null);
        type(forget, R.id.username, mobile);
        OtpForgetActivity code = (OtpForgetActivity) clickThrough(forget, R.id.btn_login);
        type(code, R.id.otp, Host.server().lastCode(mobile));
        ResetPassActivity reset = (ResetPassActivity) clickThrough(code, R.id.btn_otp);

        type(reset, R.id.newpass, "newpass2");
        type(reset, R.id.newpass_rep, "newpass2");
        LoginActivity login = (LoginActivity) clickThrough(reset, R.id.btn_update);
        assertTrue(reset.isFinishing());

        type(login, R.id.username, mobile);
        type(login, R.id.password, "newpass2");
        login.findViewById(R.id.btn_login).performClick();
        assertSignedIn(login, mobile, "Neda");
    }
}
