/*
 * Simulates OneSignal opening a push whose additionalData names a target, then checks what
 * MainActivity does with it. The push must start exactly one MainActivity, which opens the course
 * page, the category page, or an ACTION_VIEW intent for a URL. A second test sends
 * DownloadManager's notification-click broadcast to an activity that was stopped and restarted,
 * and expects the system downloads view.
 */
package com.ixrinex;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.ixrinex.fragments.pages.CatSubPageFragment;
import com.ixrinex.fragments.pages.VideoPageFragment;
import com.ixrinex.ui.MainActivity;
import com.onesignal.OneSignal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tapped push notification opens its page (and not the launcher too); a tapped download notification opens the downloads. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Before
    public void setUp() {
        Host.server();
    }

    /** Opens a push with this additionalData through OneSignal's entry point; returns the app it started, and nothing else. */
    private static MainActivity open(String json) throws JSONException {
        // The payload's "custom" is a JSON string carrying the notification id "i" and the
        // additionalData "a". The same id is passed to handleNotificationOpen.
        JSONObject push = new JSONObject().put("custom", new JSONObject().put("i", "n1").put("a", new JSONObject(json)).toString());
        Application app = RuntimeEnvironment.getApplication();
        OneSignal.handleNotificationOpen(app, new JSONArray().put(push), false, "n1");
        Host.run(100);
        // Exactly one start, and it must be MainActivity; the second getNextStartedActivity being
        // null shows the launcher was not started as well.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
        // The captured intent is used to start MainActivity, so the push data reaches it; 5000 ms
        // covers the page's load.
        MainActivity main = Host.start(MainActivity.class, intent);
        Host.run(5000);
        return main;
    }

    /**
     * Unlike HomeTest's exact-class search, isInstance also accepts subclasses.
     */
    private static boolean opened(MainActivity main, Class<? extends Fragment> page) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) return true;
        }
        return false;
    }

    @Test
    public void pushOpensCourseCategoryAndUrl() throws JSONException {
        // itempage with itemid 101 should open VideoPageFragment, with the first session's title
        // among the visible texts.
        MainActivity main = open("{\"activity\":\"itempage\",\"itemid\":\"101\"}");
        assertTrue(opened(main, VideoPageFragment.class));
        assertTrue(Host.texts(main).contains("جلسه ۱: آشنایی"));

        main = open("{\"activity\":\"catpage\",\"catid\":\"2\"}");
        assertTrue(opened(main, CatSubPageFragment.class));
        assertTrue(Host.texts(main).contains("آشنایی با HTML"));

        // For a url push, MainActivity itself starts an ACTION_VIEW intent with the same Uri.
        main = open("{\"activity\":\"url\",\"url\":\"https://example.com/news\"}");
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/news"), view.getData());
    }

    /** Also after the user left the app and came back. */
    @Test
    public void downloadNotificationOpensDownloads() {
        // Going through pause, stop, restart, start and resume checks that the download-click
        // receiver still works after the user returns.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().pause().stop().restart().start().resume().get();
        main.sendBroadcast(new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED));
        Host.run(100);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, next.getAction());
    }
}
