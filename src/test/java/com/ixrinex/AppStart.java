package com.ixrinex;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): the stand-in server on loopback, then the app from its launcher
 * activity under Robolectric, following each screen it opens, as the host would. It prints the
 * screen it reaches and saves a picture of it as target/start-screen.png. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + Host.server().baseUrl());
        Activity screen = Host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        for (Activity next = screen; next != null; next = Host.follow(screen)) {
            screen = next;
            Host.run(3000);
        }
        System.out.println("screen: " + screen.getClass().getName());
        for (String text : Host.texts(screen)) System.out.println("  " + text);
        Host.draw(screen, "target/start-screen.png");
        System.out.println("picture: target/start-screen.png");
    }
}
