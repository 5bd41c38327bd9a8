/*
 * Drives MainActivity's home tab against the local ApiServer and checks the five front-page
 * section types. It covers their row counts and visible first rows, the section and card titles,
 * where taps on cards and banners lead, the learning section's "more" link switching tabs, a retry
 * after onLowMemory, and rebinding of reused rows. Every test starts from openHome, so the front
 * page reply has arrived before any assertion runs. The section and rows helpers find a section
 * fragment and its list; tap and assertOpened click, wait, check the page pushed into
 * R.id.container and go back.
 */
package com.ixrinex;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.ixrinex.adapter.recyclerAdapter.BannersAdapter;
import com.ixrinex.adapter.recyclerAdapter.HomeLearningAdapter;
import com.ixrinex.adapter.viewpager.ViewPagerHomeNavAdapter;
import com.ixrinex.fragments.main_nav.FreeNavFragment;
import com.ixrinex.fragments.pages.CatSubPageFragment;
import com.ixrinex.fragments.pages.VideoPageFragment;
import com.ixrinex.fragments.sections.FragmentHomeBanner;
import com.ixrinex.fragments.sections.FragmentHomeBannersHorizontal;
import com.ixrinex.fragments.sections.FragmentHomeCatHorizontal;
import com.ixrinex.fragments.sections.FragmentHomeLearningHorizontal;
import com.ixrinex.fragments.sections.FragmentHomeSlider;
import com.ixrinex.models.CatModel;
import com.ixrinex.models.sections.FMSliderModel;
import com.ixrinex.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ixrinex.CategoryTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home tab's front page sections and where their taps lead (utility/Opener). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The activity under test, started again before each test; every helper reads its fragments
     * and views from it.
     */
    private MainActivity main;

    /**
     * Host.server must come first so the app's base URL property points at ApiServer before app
     * classes read it. The 5000 ms looper run lets the front page reply arrive and the sections
     * bind.
     */
    @Before
    public void openHome() {
        Host.server();
        main = Host.start(MainActivity.class, null);
        Host.run(5000);
    }

    @Test
    public void eachSectionTypeShowsItsRows() {
        // Row counts of the stand-in's front page (stubs/stubserver/data/catalog.json).
        assertEquals(3, rows(FragmentHomeSlider.class).getAdapter().getItemCount());
        assertEquals(3, rows(FragmentHomeCatHorizontal.class).getAdapter().getItemCount());
        assertEquals(1, rows(FragmentHomeBanner.class).getAdapter().getItemCount());
        assertEquals(2, rows(FragmentHomeBannersHorizontal.class).getAdapter().getItemCount());
        assertEquals(6, rows(FragmentHomeLearningHorizontal.class).getAdapter().getItemCount());
        // Only the first child of each list is checked, which proves every section type laid out
        // at least one row; the simple class name is the failure message.
        for (Class<?> type : new Class<?>[]{FragmentHomeSlider.class, FragmentHomeCatHorizontal.class,
                FragmentHomeBanner.class, FragmentHomeBannersHorizontal.class, FragmentHomeLearningHorizontal.class}) {
            assertTrue(type.getSimpleName(), rows(type).getChildAt(0).isShown());
        }
        // Titles are read from the bound views (section_title headers and the first card's
        // title_cat) and compared with the catalog text through CategoryTest.text.
        View learn = section(FragmentHomeLearningHorizontal.class).getView();
        assertEquals("دوره‌های رایگان", text(learn, R.id.section_title));
        assertEquals("مبانی جاوا برای اندروید", text(rows(FragmentHomeLearningHorizontal.class).getChildAt(0), R.id.title_cat));
        assertEquals("برنامه‌نویسی اندروید", text(rows(FragmentHomeCatHorizontal.class).getChildAt(0), R.id.title_cat));
        assertEquals("پیشنهاد ویژه", text(section(FragmentHomeBannersHorizontal.class).getView(), R.id.section_title));
    }

    @Test
    public void tapsOpenCategoryAndCoursePagesOrSwitchTab() {
        // Category cards and banners from the horizontal banner list open CatSubPageFragment;
        // learning cards and the single banner open VideoPageFragment. assertOpened presses back
        // after each check, so every tap starts again from the home page.
        tap(rows(FragmentHomeCatHorizontal.class).getChildAt(0).findViewById(R.id.card_view));
        assertOpened(CatSubPageFragment.class, "برنامه‌نویسی اندروید");
        tap(rows(FragmentHomeLearningHorizontal.class).getChildAt(0).findViewById(R.id.card_view));
        assertOpened(VideoPageFragment.class, "مبانی جاوا برای اندروید");
        tap(rows(FragmentHomeBanner.class).getChildAt(0).findViewById(R.id.image_main));
        assertOpened(VideoPageFragment.class, "جاوااسکریپت پیشرفته");
        tap(rows(FragmentHomeBannersHorizontal.class).getChildAt(0).findViewById(R.id.image_main));
        assertOpened(CatSubPageFragment.class, "طراحی وب");

        // The "more" link pushes no page into the container; it switches the bottom pager, so the
        // check reads the ViewPager adapter's current fragment instead.
        section(FragmentHomeLearningHorizontal.class).getView().findViewById(R.id.section_more).performClick();
        Host.run(300);
        ViewPagerHomeNavAdapter tabs = (ViewPagerHomeNavAdapter) ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter();
        assertEquals(FreeNavFragment.class, tabs.getCurrentFragment().getClass());
    }

    @Test
    public void retryAfterLowMemoryShowsEachSectionOnce() {
        // Right after start the pager's current fragment is the home tab. onLowMemory is called on
        // it directly, then state_retry asks it to load again.
        Fragment home = ((ViewPagerHomeNavAdapter) ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter()).getCurrentFragment();
        home.onLowMemory();
        home.getView().findViewById(R.id.state_retry).performClick();
        Host.run(5000);
        // Five children in main_content is one per section type; sections added again on top of
        // the old ones would raise this count.
        assertEquals(5, ((ViewGroup) home.getView().findViewById(R.id.main_content)).getChildCount());
    }

    @Test
    public void reusedRowsKeepNoTeacherOrActionOfTheRowBefore() {
        // a course with no teacher and a banner with no action, as the front page may send them
        RecyclerView learning = rows(FragmentHomeLearningHorizontal.class);
        ((HomeLearningAdapter) learning.getAdapter()).addNew(new Gson().fromJson("{\"title\":\"بی استاد\"}", CatModel.class));
        // The catalog gives six learning rows, so the added course is position 6. Binding it into
        // the holder that shows position 0 makes any teacher name or photo left over from that row
        // visible.
        RecyclerView.ViewHolder row = learning.findViewHolderForAdapterPosition(0);
        learning.getAdapter().bindViewHolder(row, 6);
        assertEquals("", text(row.itemView, R.id.teacher_cat));
        assertNull(((ImageView) row.itemView.findViewById(R.id.teacher_photo)).getDrawable());

        // The same check for banners: two come from the catalog, so the added banner with only a
        // photo and no action is position 2. Tapping it must leave the container's fragment
        // unchanged.
        RecyclerView banners = rows(FragmentHomeBannersHorizontal.class);
        ((BannersAdapter) banners.getAdapter()).addNew(new Gson().fromJson("{\"photo\":\"files/banners1.png\"}", FMSliderModel.class));
        RecyclerView.ViewHolder banner = banners.findViewHolderForAdapterPosition(0);
        banners.getAdapter().bindViewHolder(banner, 2);
        // Captured before the tap; it may be null when no page is pushed, and assertEquals
        // compares null fine.
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container);
        tap(banner.itemView.findViewById(R.id.image_main));
        assertEquals(shown, main.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    /**
     * 4500 ms gives the opened page time to load its own data after the click.
     */
    private void tap(View view) {
        view.performClick();
        Host.run(4500);
    }

    /** The page pushed onto the home tab is the given one with the given title; then goes back. */
    private void assertOpened(Class<?> type, String title) {
        Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(type, page.getClass());
        assertEquals(title, text(page.getView(), R.id.toolbar_title));
        // Back pops the checked page; the 300 ms run lets the pop finish before the next tap.
        main.onBackPressed();
        Host.run(300);
    }

    /**
     * Matches the exact class, not subclasses, and returns the first match in the manager's order.
     * Only fragments added directly to the activity's manager are searched; a missing type fails
     * with its simple name.
     */
    private Fragment section(Class<?> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == type) return fragment;
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /**
     * Every section type is expected to keep its rows in a RecyclerView with the id section_list.
     */
    private RecyclerView rows(Class<?> type) {
        return section(type).getView().findViewById(R.id.section_list);
    }
}
