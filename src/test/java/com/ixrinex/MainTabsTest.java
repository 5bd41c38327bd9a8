/*
 * Checks that MainActivity's bottom navigation has five tabs whose titles match the string
 * resources. Selecting each tab must swap the ViewPager's current page to the expected fragment
 * type, and the previous page must leave the screen. A second test destroys the activity 300 ms
 * after setup and keeps the looper running 5 s, so delayed tab loads and home-section work queued
 * earlier run after the activity is gone. That test passes as long as nothing throws.
 */
package com.ixrinex;

import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.ixrinex.adapter.viewpager.ViewPagerHomeNavAdapter;
import com.ixrinex.fragments.main_nav.FreeNavFragment;
import com.ixrinex.fragments.main_nav.HomeNavFragment;
import com.ixrinex.fragments.main_nav.ProfileNavFragment;
import com.ixrinex.fragments.main_nav.TechnicalNavFragment;
import com.ixrinex.fragments.main_nav.VideosNavFragment;
import com.ixrinex.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The main screen's five tabs, each showing its own page when selected. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Test
    public void fiveTabsEachShowTheirPage() {
        // Server first, so the app's requests go to ApiServer.
        Host.server();
        MainActivity main = Host.start(MainActivity.class, null);
        Host.run(500);
        AHBottomNavigation navbar = main.findViewById(R.id.bottom_navigation);
        ViewPagerHomeNavAdapter pages = (ViewPagerHomeNavAdapter) ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter();
        // titles and types are indexed by tab position 0 to 4, the same order as the navbar items.
        int[] titles = {R.string.tab_home, R.string.tab_technical, R.string.tab_free, R.string.tab_videos, R.string.tab_profile};
        Class<?>[] types = {HomeNavFragment.class, TechnicalNavFragment.class, FreeNavFragment.class,
                VideosNavFragment.class, ProfileNavFragment.class};
        assertEquals(5, navbar.getItemsCount());
        Fragment before = pages.getCurrentFragment();
        assertEquals(HomeNavFragment.class, before.getClass());
        // Visiting 1, 2, 3, 4 and then 0 changes the tab at every step and ends back on home. Each
        // page is compared with the one shown just before it.
        for (int i : new int[]{1, 2, 3, 4, 0}) {
            assertEquals(main.getString(titles[i]), navbar.getItem(i).getTitle(main));
            navbar.setCurrentItem(i);
            Host.run(300);
            Fragment page = pages.getCurrentFragment();
            assertEquals(types[i], page.getClass());
            // getGlobalVisibleRect returns true when part of the view is on screen, so the old
            // page must report false.
            assertTrue(types[i].getSimpleName(), page.getView().getGlobalVisibleRect(new Rect()));
            assertFalse(before.getView().getGlobalVisibleRect(new Rect()));
            before = page;
        }
    }

    /** Leaving the app while the tabs' delayed loads and the home sections are pending. */
    @Test
    public void closingWhileTabsLoadRunsNothingLate() {
        Host.server();
        // Built through an ActivityController so the test can drive pause, stop and destroy
        // itself.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Host.run(300);
        main.pause().stop().destroy();
        Host.run(5000);
    }
}
