/*
 * Builds the videos tab: a toolbar label, three list pages in a ViewPager with matching tabs, and
 * pages pushed over the tab. The list pages belong to this fragment's child manager. Pushed pages
 * go through the manager that holds the tab itself, so push() and back() work on that outer back
 * stack. back() undoes the pushes made here by popping the back-stack name they all share.
 */
package com.ixrinex.fragments.main_nav;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrinex.R;
import com.ixrinex.fragments.MyvideoBookmarkFragment;
import com.ixrinex.fragments.MyvideoFragment;
import com.ixrinex.fragments.SaveVideoFragment;

/**
 * Videos tab: my videos, bookmarked videos and saved videos as pages under a TabLayout. Pages
 * pushed from them go on top in container3.
 */
public class VideosNavFragment extends BaseFragment {

    /**
     * ButterKnife fills these four views in onCreateView, so they are null until bind has run.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private ActionBar action;

    public static VideosNavFragment newInstance() {
        return new VideosNavFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nav_videos, container, false);
        ButterKnife.bind(this, view);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // The bar's own title is cleared so that the only label shown is toolbar_title's text.
        action = ((AppCompatActivity) getActivity()).getSupportActionBar();
        action.setTitle("");
        toolbar_title.setText(getString(R.string.tab_videos));

        // The pages live in the child manager so they go with this tab's view.
        viewpager.setAdapter(new VideosPagerAdapter(getChildFragmentManager()));
        // There are only three pages, so a limit of two keeps every page alive on both sides of
        // any page, and switching tabs never rebuilds a list.
        viewpager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewpager);
        return view;
    }

    @Override
    public void push(Fragment fragment) {
        super.push(fragment);
        // Pushed pages go over the tab in container3, all under one back-stack name.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.container3, fragment);
        // Every push uses this one name, which lets back() remove the pushed pages together.
        transaction.addToBackStack("VIDEOS_FRAGMENT");
        transaction.commit();
    }

    @Override
    public void back() {
        super.back();
        // An empty stack means nothing has been pushed. Popping by name only removes entries when
        // one with that name is on the stack.
        if (getFragmentManager().getBackStackEntryCount() != 0) {
            // INCLUSIVE pops down to the newest entry with this name, that entry included, along
            // with any same-named entries directly below it. Three pages pushed in a row are all
            // removed, so the tab shows again in one step.
            getFragmentManager().popBackStack("VIDEOS_FRAGMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * The three video lists; each page hides its own toolbar ("toolbar" false) under this tab's.
     */
    private class VideosPagerAdapter extends FragmentPagerAdapter {

        VideosPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager calls getItem only when it has no fragment for the position yet, so these
            // arguments are set once per page.
            Fragment fragment;
            switch (position) {
                case 0:
                    fragment = new MyvideoFragment();
                    break;
                case 1:
                    fragment = new MyvideoBookmarkFragment();
                    break;
                // getCount is 3, so only position 2 reaches this branch.
                default:
                    fragment = new SaveVideoFragment();
                    break;
            }
            Bundle args = new Bundle();
            args.putBoolean("toolbar", false);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            // This count must match the cases in getItem and getPageTitle, because
            // setupWithViewPager makes one tab for each page.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.my_video_title);
                case 1:
                    return getString(R.string.bookmark_video_title);
                default:
                    return getString(R.string.save_video_title);
            }
        }
    }
}
