/*
 * Checks the category grids of the technical tab (item 1) and the free tab (item 2), the category
 * page each one opens, and that page's empty, offline and server-error views. openTab starts the
 * server and MainActivity again, switches the bottom navigation and waits. openCategory then taps
 * a named grid row and expects the category page in that tab's container. tapRow, setOnline and
 * text are static so other tests reuse them. titles reads only the rows currently laid out, and
 * only while the list is shown.
 */
package com.ixrinex;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.Gson;
import com.ixrinex.adapter.viewholders.CatChildsViewHolders;
import com.ixrinex.adapter.viewpager.ViewPagerHomeNavAdapter;
import com.ixrinex.fragments.pages.CatSubPageFragment;
import com.ixrinex.fragments.pages.VideoPageFragment;
import com.ixrinex.models.CatModel;
import com.ixrinex.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The technical and free tabs' category grid, its category page and a course; the category
 * page's empty, offline and server-error views.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    /**
     * Set by openTab or by the server-error test; the helpers read it.
     */
    private MainActivity main;

    @Test
    public void technicalTabOpensCategoryThenCourse() {
        // This category holds six courses, and the first four row titles are checked in order.
        Fragment category = openCategory(1, R.id.container2, "برنامه‌نویسی اندروید");
        assertEquals(CatSubPageFragment.class, category.getClass());
        assertEquals(6, count(category));
        assertEquals(Arrays.asList("مبانی جاوا برای اندروید", "رابط کاربری در اندروید", "کار با شبکه در اندروید",
                "انتشار برنامه در بازار"), titles(category).subList(0, 4));
        // a row reused for a course with no teacher shows no teacher
        RecyclerView.ViewHolder row = ((RecyclerView) category.getView().findViewById(R.id.cat_list)).findViewHolderForAdapterPosition(0);
        ((CatChildsViewHolders) row).bind(new Gson().fromJson("{\"title\":\"بی استاد\"}", CatModel.class), null);
        assertEquals("", text(row.itemView, R.id.teacher_cat));
        assertNull(((ImageView) row.itemView.findViewById(R.id.teacher_photo)).getDrawable());
        tapRow(category, "کار با شبکه در اندروید");
        Host.run(2000);
        // The course page replaces the category page in the same container2, so looking up that
        // container now finds the course.
        Fragment course = main.getSupportFragmentManager().findFragmentById(R.id.container2);
        assertEquals(VideoPageFragment.class, course.getClass());
        assertEquals("کار با شبکه در اندروید", text(course, R.id.toolbar_title));
        assertTrue(course.getView().findViewById(R.id.toolbar_title).isShown());
    }

    @Test
    public void freeTabListsOnlyFreeCourses() {
        // The same category on the free tab lists just two of its courses.
        Fragment category = openCategory(2, R.id.container_free, "برنامه‌نویسی اندروید");
        assertEquals(2, count(category));
        assertEquals(Arrays.asList("مبانی جاوا برای اندروید", "رابط کاربری در اندروید"), titles(category));
        tapRow(category, "رابط کاربری در اندروید");
        Host.run(2000);
        Fragment course = main.getSupportFragmentManager().findFragmentById(R.id.container_free);
        assertEquals(VideoPageFragment.class, course.getClass());
        assertEquals("رابط کاربری در اندروید", text(course, R.id.toolbar_title));
    }

    @Test
    public void emptyCategoryShowsEmptyView() {
        Fragment category = openCategory(1, R.id.container2, "هوش مصنوعی");
        // The row titles are empty too, because titles reads nothing while the list itself is
        // hidden.
        assertTrue(category.getView().findViewById(R.id.state_empty).isShown());
        assertTrue(titles(category).isEmpty());
    }

    @Test
    public void offlineShowsOfflineViewAndRetryReloadsOnceOnline() {
        openTab(1);
        // Going offline after the tab's grid has loaded, but before the tap, means only the
        // category page's own load meets the missing connection.
        setOnline(main, false);
        tapRow(shownTab(), "طراحی وب");
        Host.run(4500);
        Fragment category = main.getSupportFragmentManager().findFragmentById(R.id.container2);
        View offline = category.getView().findViewById(R.id.state_offline);
        assertTrue(offline.isShown());
        setOnline(main, true);
        offline.findViewById(R.id.state_retry).performClick();
        Host.run(4500);
        // After a successful retry the offline view is removed from the tree, not just hidden, so
        // the lookup returns null.
        assertNull(category.getView().findViewById(R.id.state_offline));
        assertEquals(6, count(category));
        assertTrue(titles(category).contains("آشنایی با HTML"));
    }

    @Test
    public void unknownCategoryShowsServerErrorWithRetry() {
        Host.server();
        // The extras "opener" = "cat" and catid 999 make MainActivity open that category at start,
        // in R.id.container. The server does not know this id and answers with the message checked
        // below.
        Intent opened = new Intent().putExtra("opener", "cat").putExtra("catid", "999");
        main = Host.start(MainActivity.class, opened);
        Host.run(3500);
        Fragment category = main.getSupportFragmentManager().findFragmentById(R.id.container);
        View error = category.getView().findViewById(R.id.state_error);
        assertTrue(error.isShown());
        assertEquals("دسته پیدا نشد", text(category, R.id.state_message));
        error.findViewById(R.id.state_retry).performClick();
        // The error view is gone right after the retry tap, before any wait. The failed reload
        // brings it back once the wait has run.
        assertNull(category.getView().findViewById(R.id.state_error));
        Host.run(2500);
        assertTrue(category.getView().findViewById(R.id.state_error).isShown());
    }

    /** Opens the tab, taps the named category in its grid and waits for the category page. */
    private Fragment openCategory(int tab, int container, String title) {
        openTab(tab);
        tapRow(shownTab(), title);
        Host.run(4500);
        Fragment page = main.getSupportFragmentManager().findFragmentById(container);
        assertNotNull(page);
        // The toolbar title confirms the page found in the container is the category just tapped,
        // not the grid.
        assertEquals(title, text(page, R.id.toolbar_title));
        return page;
    }

    private void openTab(int tab) {
        Host.server();
        main = Host.start(MainActivity.class, null);
        ((AHBottomNavigation) main.findViewById(R.id.bottom_navigation)).setCurrentItem(tab);
        Host.run(1500);
    }

    private Fragment shownTab() {
        return ((ViewPagerHomeNavAdapter) ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter()).getCurrentFragment();
    }

    static void setOnline(Context main, boolean online) {
        ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The detailed and coarse states are set together, both CONNECTED or both DISCONNECTED, on
        // a Wi-Fi network info marked available.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    static void tapRow(Fragment page, String title) {
        RecyclerView list = page.getView().findViewById(R.id.cat_list);
        // Only laid-out children are scanned, so a row scrolled off screen fails with "not
        // listed".
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(text(row, R.id.title_cat))) {
                // The click goes to the row's card_view, as a user's tap would.
                row.findViewById(R.id.card_view).performClick();
                Host.run(300);
                return;
            }
        }
        throw new AssertionError(title + " not listed");
    }

    private static int count(Fragment page) {
        return ((RecyclerView) page.getView().findViewById(R.id.cat_list)).getAdapter().getItemCount();
    }

    /** The titles of the rows shown in the page's list. */
    private static List<String> titles(Fragment page) {
        RecyclerView list = page.getView().findViewById(R.id.cat_list);
        List<String> out = new ArrayList<>();
        // Checking isShown on every pass makes a hidden list count as empty, even if it still
        // holds old children.
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            String title = text(list.getChildAt(i), R.id.title_cat);
            if (title != null && !title.isEmpty()) out.add(title);
        }
        return out;
    }

    private static String text(Fragment page, int id) {
        return text(page.getView(), id);
    }

    static String text(View view, int id) {
        TextView text = view.findViewById(id);
        // Returns null when the view has no such id, so callers can assert that a view is absent.
        return text == null ? null : text.getText().toString();
    }
}
