/*
 * Checks that the course page's bookmark icon and the bookmarks list agree, and that the list
 * loads its second page. setUp makes a new user and logs it in through Host before each test. The
 * first test toggles the bookmark in the UI and reads the list after a pull to refresh. The second
 * makes twelve bookmarks by direct calls, then drives the list's load-more while the connection is
 * switched off and back on.
 */
package com.ixrinex;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ixrinex.fragments.MyvideoBookmarkFragment;
import com.ixrinex.fragments.pages.VideoPageFragment;
import com.ixrinex.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bookmark toggle on the course page and the bookmarks list (paged, pull to refresh). */
@RunWith(RobolectricTestRunner.class)
public class BookmarkTest {

    /**
     * Login of the user made in setUp; the paging test needs it to open its own session for direct
     * calls.
     */
    private String mobile;

    @Before
    public void setUp() {
        Host.server();
        mobile = Host.newUser("Reader", "secret1");
        Host.logIn(mobile, "secret1");
    }

    /**
     * Returns the resource id the icon's current drawable was created from, so the filled and
     * bordered bookmark icons can be told apart.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void toggleOnCoursePageShowsInTheList() {
        MainActivity main = Host.start(MainActivity.class, null);
        VideoPageFragment course = BuyTest.openCourse(main, "101");
        ImageView bookmark = course.getView().findViewById(R.id.bookmark);

        // The first click bookmarks course 101. The icon turns filled, and after a refresh the
        // list holds exactly that one course.
        bookmark.performClick();
        Host.run(1000);
        assertEquals(R.drawable.ic_bookmark, icon(bookmark));
        MyvideoBookmarkFragment list = MyVideosTest.videosPage(main, MyvideoBookmarkFragment.class);
        MyVideosTest.pullToRefresh(list);
        Host.run(3000);
        RecyclerView cats = list.getView().findViewById(R.id.cat_list);
        assertEquals(1, cats.getAdapter().getItemCount());

        // The second click undoes the bookmark and the icon goes back to the border form. The list
        // is not read again here.
        bookmark.performClick();
        Host.run(1000);
        assertEquals(R.drawable.ic_bookmark_border, icon(bookmark));
    }

    @Test
    public void listLoadsTheNextPageAtItsEnd() throws Exception {
        // Courses 101 to 112 are bookmarked on the server before the app starts. That is twelve in
        // all: the first page shows ten and two are left for the next page.
        String[] session = MyVideosTest.session(mobile, "secret1");
        for (int id = 101; id <= 112; id++) {
            MyVideosTest.call("bookmark", "{\"catid\":\"" + id + "\"}", session);
        }
        MainActivity main = Host.start(MainActivity.class, null);
        Host.run(1000);
        MyvideoBookmarkFragment page = MyVideosTest.videosPage(main, MyvideoBookmarkFragment.class);
        RecyclerView list = page.getView().findViewById(R.id.cat_list);
        assertEquals(10, list.getAdapter().getItemCount());
        // offline at the end the retry row shows; tapping it once online loads the page
        CategoryTest.setOnline(main, false);
        // Position 9 is the last loaded row. Reaching it while offline shows the retry row instead
        // of a load.
        list.scrollToPosition(9);
        Host.run(1000);
        View retry = page.getView().findViewById(R.id.retry_more);
        assertTrue(retry.isShown());
        CategoryTest.setOnline(main, true);
        // Scrolling back to the top first means the load can only come from the retry tap, not
        // from reaching the end again.
        list.scrollToPosition(0);
        Host.run(100);
        retry.performClick();
        Host.run(1000);
        // 12 is the first ten plus the two left over, and the loading row is hidden once they
        // arrive.
        assertEquals(12, list.getAdapter().getItemCount());
        assertFalse(page.getView().findViewById(R.id.loading_items).isShown());
    }
}
