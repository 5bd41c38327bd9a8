/*
 * Checks the onboarding flow in OnBoardingActivity. Two next taps reach the third page, where
 * finish replaces next; finish starts MainActivity and closes onboarding. A later SplashActivity
 * start then goes straight to MainActivity because of a stored flag, and no shared-preferences
 * file may contain that flag's name or "false" in plain text. The second test covers the skip,
 * register and login buttons, and checks that a login done on its own screen also ends onboarding.
 */
package com.ixrinex;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixrinex.ui.LoginActivity;
import com.ixrinex.ui.MainActivity;
import com.ixrinex.ui.OnBoardingActivity;
import com.ixrinex.ui.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The onboarding pages and buttons, and the stored flag that keeps later starts off them. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Before
    public void setUp() {
        Host.server();
    }

    /** Next, next, finish reaches the main screen; the app's next start goes straight there. */
    @Test
    public void finishingOnboardingOpensMainNowAndAtNextStart() throws Exception {
        OnBoardingActivity onboarding = Host.start(OnBoardingActivity.class, null);
        View next = onboarding.findViewById(R.id.intro_btn_next);
        View finish = onboarding.findViewById(R.id.intro_btn_finish);
        next.performClick();
        next.performClick();
        Host.run(500);
        // Index 2 is the third page, after two next taps from 0.
        assertEquals(2, ((ViewPager) onboarding.findViewById(R.id.container)).getCurrentItem());
        assertFalse(next.isShown());
        assertTrue(finish.isShown());
        finish.performClick();
        // Host.follow starts the activity that onboarding requested last; finish must also close
        // the onboarding screen.
        assertEquals(MainActivity.class, Host.follow(onboarding).getClass());
        assertTrue(onboarding.isFinishing());

        // The splash may start the next screen after a delay, so AccountsTest.until waits for a
        // start request before following it.
        Activity splash = Host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        AccountsTest.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class, Host.follow(splash).getClass());

        // The flag is kept encrypted, neither its name nor its value in plain text.
        File[] files = new File(onboarding.getApplicationInfo().dataDir, "shared_prefs").listFiles();
        assertTrue(files != null && files.length > 0);
        for (File file : files) {
            String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            assertFalse(xml, xml.contains("onBoarding") || xml.contains("false"));
        }
    }

    /**
     * Skip ends onboarding; login and register open their screens, and a login done there ends it
     * too; an onboarding screen already gone does not open the main screen again.
     */
    @Test
    public void skipLoginAndRegisterButtons() {
        // The controller is kept so this first activity can be destroyed after its skip started
        // MainActivity.
        ActivityController<OnBoardingActivity> skipping = Robolectric.buildActivity(OnBoardingActivity.class).setup();
        OnBoardingActivity skipped = skipping.get();
        skipped.findViewById(R.id.intro_btn_skip).performClick();
        assertEquals(MainActivity.class, Host.follow(skipped).getClass());
        skipping.pause().stop().destroy();

        OnBoardingActivity onboarding = Host.start(OnBoardingActivity.class, null);
        // Register and login only open their screens; onboarding itself must stay open.
        assertEquals(RegisterActivity.class, AccountsTest.clickThrough(onboarding, R.id.btn_register).getClass());
        assertEquals(LoginActivity.class, AccountsTest.clickThrough(onboarding, R.id.btn_login).getClass());
        assertFalse(onboarding.isFinishing());

        LoginActivity login = Host.logIn(Host.newUser("Sara", "secret1"), "secret1");
        AccountsTest.until(login::isFinishing);
        // The login finishes in LoginActivity, and only then does onboarding start MainActivity
        // and finish.
        AccountsTest.until(() -> shadowOf(onboarding).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class, Host.follow(onboarding).getClass());
        assertTrue(onboarding.isFinishing());
        // The destroyed activity's start was already taken by follow, so any new request here
        // would be a second main screen.
        assertNull(shadowOf(skipped).getNextStartedActivity());
    }
}
