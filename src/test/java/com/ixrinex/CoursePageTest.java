/*
 * Checks the course page of a free course reached from the technical tab: its details and tabs,
 * teachers and videos, the player and full screen, sharing, and the teacher page. It also covers
 * leaving a page before its reply arrives and a locked video row bound again to an unlocked one.
 * The @Before walks there through the UI: the bottom navigation, the category grid, then the
 * course row, waiting after each step. It keeps the course fragment's root view in page for every
 * test.
 */
package com.ixrinex;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.ixrinex.adapter.viewpager.ViewPagerHomeNavAdapter;
import com.ixrinex.element.player.VidstaPlayer;
import com.ixrinex.fragments.pages.TeacherFragment;
import com.ixrinex.fragments.pages.VideoPageFragment;
import com.ixrinex.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import static com.ixrinex.CategoryTest.tapRow;
import static com.ixrinex.CategoryTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course page, share and the teacher page, on a free course reached from the technical tab. */
@RunWith(RobolectricTestRunner.class)
public class CoursePageTest {
    private MainActivity main;
    /**
     * Root view of the course fragment opened in setup. Later tests look up views under it even
     * after other fragments are pushed over it.
     */
    private View page;

    @Before
    public void openCourse() {
        Host.server();
        main = Host.start(MainActivity.class, null);
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(1);
        Host.run(1500);
        tapRow(((ViewPagerHomeNavAdapter) ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter()).getCurrentFragment(),
                "برنامه‌نویسی اندروید");
        Host.run(4500);
        tapRow(main.getSupportFragmentManager().findFragmentById(R.id.container2), "مبانی جاوا برای اندروید");
        Host.run(2500);
        // container2 holds the technical tab's pages, so the course replaced the category there.
        Fragment course = main.getSupportFragmentManager().findFragmentById(R.id.container2);
        assertEquals(VideoPageFragment.class, course.getClass());
        page = course.getView();
    }

    @Test
    public void showsDetailsTabsTeachersAndVideos() {
        assertEquals("مبانی جاوا برای اندروید", text(page, R.id.main_cat_text));
        // The course is free, so the price box stays hidden.
        assertFalse(page.findViewById(R.id.box_price_group).isShown());
        assertTrue(text(page, R.id.learn_text).contains("مفاهیم پایه"));
        assertTrue(page.findViewById(R.id.learn_text).isShown());
        assertFalse(page.findViewById(R.id.layout_desc).isShown());
        ((TabLayout) page.findViewById(R.id.tabs)).getTabAt(0).select();
        assertTrue(page.findViewById(R.id.layout_desc).isShown());
        assertFalse(page.findViewById(R.id.layout_learnings).isShown());
        assertTrue(text(page, R.id.expand_text_view).contains("در این دوره با مبانی جاوا برای اندروید آشنا می‌شوید."));
        assertEquals("مریم احمدی", text(row(R.id.teacher_list, 0), R.id.teacher_name));
        assertEquals("علی رضایی", text(row(R.id.teacher_list, 1), R.id.teacher_name));
        // getChildCount counts laid-out rows; this course has three videos.
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.video_list)).getChildCount());
        assertEquals("جلسه ۳: پروژه", text(row(R.id.video_list, 2), R.id.video_title));
    }

    @Test
    public void unlockedVideoPlaysAndGoesFullScreen() {
        // Row 1 is unlocked on this free course, so tapping it plays the video inline instead of
        // opening a buy dialog.
        row(R.id.video_list, 1).findViewById(R.id.card_view).performClick();
        Host.run(300);
        VidstaPlayer player = page.findViewById(R.id.player);
        assertTrue(player.isShown());
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.player_video));
        // The expected address swaps "/web/" in the server base for "/files/sample.mp4", so the
        // base must contain "/web/".
        assertEquals(Host.server().baseUrl().replace("/web/", "/files/sample.mp4"), video.getVideoURIString());
        // The test calls the prepared listener itself, with a null player, and then expects the
        // shadow's START state.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // Full screen asks for landscape and hides the bottom navigation and the toolbar. Back
        // then restores portrait and the navigation and keeps the course page shown.
        player.findViewById(R.id.player_fullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        assertFalse(main.findViewById(R.id.bottom_navigation).isShown());
        assertFalse(page.findViewById(R.id.toolbar).isShown());
        main.onBackPressed();
        Host.run(300);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        assertTrue(main.findViewById(R.id.bottom_navigation).isShown());
        assertTrue(page.isShown());
    }

    @Test
    public void shareSendsTheCourseLink() {
        ((Toolbar) page.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.sheare, 0);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The link ends in cat/101, course 101 being the one opened in setup.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(Host.server().baseUrl() + "cat/101"));
    }

    @Test
    public void teacherRowOpensTeacherPage() {
        // Row 1 is the second teacher in the list.
        row(R.id.teacher_list, 1).findViewById(R.id.card_view).performClick();
        Host.run(1000);
        Fragment teacher = main.getSupportFragmentManager().findFragmentById(R.id.container2);
        assertEquals(TeacherFragment.class, teacher.getClass());
        assertEquals("علی رضایی", text(teacher.getView(), R.id.teacher_name));
        assertEquals("طراح وب", text(teacher.getView(), R.id.teacher_title));
        assertTrue(text(teacher.getView(), R.id.description).contains("طراح رابط کاربری و توسعه‌دهنده وب."));

        // a teacher page without a teacher only says so
        Fragment none = new TeacherFragment();
        // An empty Bundle carries no teacher, so the page only shows the teachinvalid toast.
        none.setArguments(new Bundle());
        main.push(none);
        Host.run(500);
        assertEquals(main.getString(R.string.teachinvalid), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void courseLeftBeforeItsReplyArrives() {
        ConnectivityManager net = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = net.getActiveNetworkInfo();
        // The network is removed only while the other course opens, so that page shows its offline
        // view. It is restored before the retry tap, so the retry sends a request. Back is pressed
        // before that reply arrives, and the first course page must still be the one shown.
        shadowOf(net).setActiveNetworkInfo(null);
        Fragment other = BuyTest.openCourse(main, "102");
        shadowOf(net).setActiveNetworkInfo(online);
        other.getView().findViewById(R.id.state_offline).findViewById(R.id.state_retry).performClick();
        main.onBackPressed();
        Host.run(1500);
        assertTrue(page.isShown());
    }

    @Test
    public void rowReusedFromALockedVideoShowsTheUnlockedOne() {
        RecyclerView list = BuyTest.openCourse(main, "103").getView().findViewById(R.id.video_list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        // Row 1 of course 103 is locked. Binding position 0 into it must show the download button
        // again and reset the mode icon to ic_video.
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.download).getVisibility());
        ImageView mode = row.itemView.findViewById(R.id.video_mod);
        assertEquals(R.drawable.ic_video, shadowOf(mode.getDrawable()).getCreatedFromResId());
    }

    private View row(int list, int index) {
        // Uses the child index, which equals the adapter position only while the list is
        // unscrolled.
        return ((RecyclerView) page.findViewById(list)).getChildAt(index);
    }
}
