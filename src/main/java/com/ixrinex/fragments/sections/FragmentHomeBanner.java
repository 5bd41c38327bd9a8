/*
 * Shows a single banner as a one-item horizontal section with no header, built on the shared
 * section layout.
 */
package com.ixrinex.fragments.sections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrinex.adapter.recyclerAdapter.BannersAdapter;
import com.ixrinex.models.sections.FMSliderModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Home banner: one image; a tap runs its action.
 */
public class FragmentHomeBanner extends HomeSectionFragment {
    // Kept here, not in arguments: FMSliderModel only parcels part of its action.
    private FMSliderModel banner;

    /**
     * The empty constructor leaves banner null, as happens when the system recreates the fragment.
     * onCreateView then shows an empty row.
     */
    public FragmentHomeBanner() {
    }

    public static FragmentHomeBanner newInstance(FMSliderModel banner) {
        FragmentHomeBanner fragment = new FragmentHomeBanner();
        fragment.banner = banner;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<FMSliderModel> rows = new ArrayList<>();
        // rows holds either one banner or none. sectionView gets no title and no action, so no
        // header appears.
        if (banner != null) rows.add(banner);
        BannersAdapter adapter = new BannersAdapter(getActivity());
        adapter.updateAdapterData(rows);
        return sectionView(inflater, container, adapter, null, null, null);
    }
}
