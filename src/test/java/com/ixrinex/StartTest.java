/*
 * Starts SplashActivity with a MAIN intent through Host, calls Host.run(3000), then checks which
 * activity Host.follow reports next.
 */
package com.ixrinex;

import android.app.Activity;
import android.content.Intent;

import com.ixrinex.ui.OnBoardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The launcher screen asks the server and opens onboarding on a fresh install. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void freshInstallReachesOnboarding() {
        Host.server();
        Activity splash = Host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Host.run(3000);
        Activity next = Host.follow(splash);
        // The exact class is compared, so a subclass of OnBoardingActivity would fail this test.
        assertEquals(OnBoardingActivity.class, next.getClass());
    }
}
