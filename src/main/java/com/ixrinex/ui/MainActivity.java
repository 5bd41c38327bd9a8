/*
 * Runs the home screen, where a bottom navigation bar with five tabs drives the pages of a view
 * pager. Each page is a BaseFragment container with its own fragment stack, and push and back
 * forward to whichever page is current. Tab selection moves the pager without animation and
 * records the fragment now shown. When started with extras, it waits briefly, then opens a link, a
 * category or an item page from those extras, pushing pages onto the current tab's stack. It also
 * listens for download notification clicks while it lives, and hideTab and showTab resize the
 * pager as the bar hides or shows.
 */
package com.ixrinex.ui;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.ixrinex.R;
import com.ixrinex.adapter.viewpager.ViewPagerHomeNavAdapter;
import com.ixrinex.broadcasts.BroadcastReceiverDownloadManager;
import com.ixrinex.fragments.main_nav.BaseFragment;
import com.ixrinex.fragments.pages.CatSubPageFragment;
import com.ixrinex.fragments.pages.VideoPageFragment;
import com.ixrinex.libs.FragNav.FragNavController;
import com.ixrinex.models.CatModel;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Optional binding, so a layout without this id leaves the field null instead of failing the
     * bind.
     */
    @Nullable
    @BindView(R.id.bottom_navigation)
    AHBottomNavigation navbar;
    @Nullable
    @BindView(R.id.view_pager)
    AHBottomNavigationViewPager view_pager;
    private AHBottomNavigationAdapter navigationAdapter;
    private ArrayList<AHBottomNavigationItem> bottomNavigationItems = new ArrayList<>();
    private ViewPagerHomeNavAdapter adapter;
    private Fragment currentFragment = null;
    private FragNavController mNavController;
    /**
     * Launch extras, kept as a field so the delayed runnable can read them after onCreate returns.
     */
    Bundle extras;
    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        if (extras != null) {

            // The Handler is created on the main thread, so the runnable runs there 900 ms later.
            // By then setContentView and navbar_init below have built the pager that push relies
            // on.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openeraction(extras);
                }
            }, 900);

        }
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        navbar_init(savedInstanceState);
        receiver = new BroadcastReceiverDownloadManager() {
            @Override
            public void onReceive(Context context, Intent intent) {
                super.onReceive(context, intent);
            }
        };
        // Only the notification-clicked action reaches this receiver, and its handling lives in
        // BroadcastReceiverDownloadManager.
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The receiver registered in onCreate stays while the activity lives.
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
        } catch (Exception i) {
        }
    }

    /**
     * open the item
     */
    private void openeraction(Bundle bundle) {
        // Picks what to open from the "opener" extra. "url" starts a view intent for the "url"
        // extra, "cat" pushes a category page for "catid", and "items" pushes a video page for
        // "itemid". Any exception thrown while reading or opening is swallowed, so the home screen
        // stays as it is.
        try {
            if (bundle != null) {
                String opener;
                opener = bundle.getString("opener");
                Log.e("result", "step 1");
                switch (opener) {
                    case "url":
                        String url = bundle.getString("url");
                        Log.e("result", url);
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(browserIntent);
                        break;
                    case "cat":
                        String id = bundle.getString("catid");
                        if (id != null) {
                            // The category page receives a CatModel that carries only the id,
                            // under the "cat" argument key.
                            CatModel cat = new CatModel();
                            cat.id = id;
                            Fragment fragment = new CatSubPageFragment();
                            Bundle bundlecat = new Bundle();
                            bundlecat.putSerializable("cat", cat);
                            fragment.setArguments(bundlecat);
                            push(fragment);
                        }
                        // falls through: an item id may be opened as well
                    case "items":
                        String itemid = bundle.getString("itemid");
                        Log.e("Result", "itemid " + itemid);
                        if (itemid != null) {
                            // Video pages take the same "cat" argument shape, with the item id in
                            // place of a category id.
                            CatModel cat = new CatModel();
                            cat.id = itemid;
                            Fragment fragment = new VideoPageFragment();
                            Bundle bundlecat = new Bundle();
                            bundlecat.putSerializable("cat", cat);
                            fragment.setArguments(bundlecat);
                            push(fragment);
                        }
                        break;
                }
            }
        } catch (Exception m) {

        }
    }

    /**
     * set up the bottom navigation bar and its view pager
     */
    private void navbar_init(Bundle savedInstanceState) {
        // Tabs are added in a fixed order, and a tab's position is passed straight to the pager,
        // so positions 0 to 4 must line up with the adapter's pages.
        AHBottomNavigationItem item1 = new AHBottomNavigationItem(R.string.tab_home, R.drawable.ic_home, R.color.colorPrimary);
        AHBottomNavigationItem item2 = new AHBottomNavigationItem(R.string.tab_technical, R.drawable.tab_tech, R.color.colorPrimary);
        AHBottomNavigationItem item3 = new AHBottomNavigationItem(R.string.tab_free, R.drawable.ic_free, R.color.colorPrimary);
        AHBottomNavigationItem item4 = new AHBottomNavigationItem(R.string.tab_videos, R.drawable.ic_video, R.color.colorPrimary);
        AHBottomNavigationItem item5 = new AHBottomNavigationItem(R.string.tab_profile, R.drawable.ic_profile, R.color.colorPrimary);
        navbar.addItem(item1);
        navbar.addItem(item2);
        navbar.addItem(item3);
        navbar.addItem(item4);
        navbar.addItem(item5);
        navbar.setDefaultBackgroundColor(Color.parseColor("#fafafa"));
        navbar.setBehaviorTranslationEnabled(false);
        navbar.setAccentColor(getResources().getColor(R.color.colorPrimary));
        navbar.setInactiveColor(Color.parseColor("#B9B9B9"));
        navbar.setForceTint(true);
        navbar.setTranslucentNavigationEnabled(true);
        navbar.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        navbar.setColored(false);
        // Item 0 is selected before the tab listener is attached below, so no callback reaches the
        // adapter before it exists.
        navbar.setCurrentItem(0);
        navbar.setTranslucentNavigationEnabled(true);
        navbar.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                // Fills currentFragment on first use in case it is still null, then it is
                // overwritten after the page switch.
                if (currentFragment == null) {
                    currentFragment = adapter.getCurrentFragment();
                }


                // Selecting tab 3 clears that tab's notification badge by setting empty text.
                if (position == 3) {
                    navbar.setNotification("", 3);
                }


                // false skips the swipe animation so the pager jumps straight to the chosen page.
                view_pager.setCurrentItem(position, false);

                currentFragment = adapter.getCurrentFragment();

                // Returning true lets the bar mark the tab as selected.
                return true;
            }
        });

        // Keeps up to four pages beside the current one alive, so with five tabs no page is
        // destroyed when the user switches away, and each tab's stack survives.
        view_pager.setOffscreenPageLimit(4);
        adapter = new ViewPagerHomeNavAdapter(getSupportFragmentManager());
        view_pager.setAdapter(adapter);
        currentFragment = adapter.getCurrentFragment();
        navbar.setOnNavigationPositionListener(new AHBottomNavigation.OnNavigationPositionListener() {
            @Override
            public void onPositionChange(int y) {
            }
        });
    }

    /**
     * Returns 5 once navbar_init has added its items.
     */
    public int getBottomNavigationNbItems() {
        return navbar.getItemsCount();
    }

    /**
     * change the selected tab
     */
    public void changeTab(String tab) {
        // Only these two keys are recognised, and any other string leaves the selected tab
        // unchanged.
        switch (tab) {
            case "tab_tech":
                navbar.setCurrentItem(1);
                break;
            case "tab_free":
                navbar.setCurrentItem(2);
                break;
        }
    }

    /**
     * The cast requires the current pager page to be a BaseFragment. The pushed fragment joins
     * that tab's own stack, so pages opened from launch extras land in whichever tab is showing.
     */
    public void push(Fragment frag) {
        ((BaseFragment) adapter.getCurrentFragment()).push(frag);
    }

    /**
     * Pops within the current tab's stack, under the same BaseFragment requirement as push.
     */
    public void back() {
        ((BaseFragment) adapter.getCurrentFragment()).back();
    }

    @Override
    public void onBackPressed() {
        Log.e("result", "back handler");
        // Only the last fragment in the manager's list is checked. A VideoPageFragment there gets
        // first say, and the default back action runs only if it returns true. Any other fragment,
        // or an empty list, goes straight to the default.
        List<Fragment> frags = getSupportFragmentManager().getFragments();

        if (frags.size() <= 0) {
            super.onBackPressed();
        } else {
            Fragment frag = frags.get(frags.size() - 1);
            if (frag instanceof VideoPageFragment) {
                if (((VideoPageFragment) frag).onBackPressed()) {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    public void hideTab() {
        navbar.setVisibility(View.GONE);
        // Zero dp converts to zero pixels, so the pager reaches the bottom of the screen while the
        // bar is gone.
        int pixel = 0;
        pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pixel,
                getResources().getDisplayMetrics());
        // New params replace the pager's existing ones, so it gets WRAP_CONTENT sizing with only
        // this bottom margin.
        CoordinatorLayout.LayoutParams param = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.bottomMargin = pixel;
        view_pager.setLayoutParams(param);
    }

    public void showTab() {
        navbar.setVisibility(View.VISIBLE);

        // The 51 dp margin leaves room for the bar; on a screen with density 2.0 it becomes 102
        // pixels.
        int pixel = 51;
        pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pixel,
                getResources().getDisplayMetrics());
        CoordinatorLayout.LayoutParams param = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.bottomMargin = pixel;
        view_pager.setLayoutParams(param);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
