package com.ixrinex.adapter.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.ixrinex.fragments.main_nav.FreeNavFragment;
import com.ixrinex.fragments.main_nav.HomeNavFragment;
import com.ixrinex.fragments.main_nav.ProfileNavFragment;
import com.ixrinex.fragments.main_nav.TechnicalNavFragment;
import com.ixrinex.fragments.main_nav.VideosNavFragment;

/**
 * The five main tabs in bottom-bar order: home, technical, free, videos, profile. Tracks the page
 * shown so MainActivity can push onto it.
 */
public class ViewPagerHomeNavAdapter extends FragmentPagerAdapter {
    private Fragment currentFragment;

    public ViewPagerHomeNavAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return HomeNavFragment.newInstance();
            case 1:
                return TechnicalNavFragment.newInstance();
            case 2:
                return FreeNavFragment.newInstance();
            case 3:
                return VideosNavFragment.newInstance();
            default:
                return ProfileNavFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return 5;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    /**
     * The page shown, or null before the pager has laid out its first page.
     */
    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
