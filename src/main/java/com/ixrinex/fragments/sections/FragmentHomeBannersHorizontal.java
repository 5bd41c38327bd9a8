/*
 * Shows a section's banners in a horizontal row under its title and more link. The section model
 * sits in a field set by newInstance. Without the model, or without its banners, the row is empty
 * and no header shows.
 */
package com.ixrinex.fragments.sections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrinex.adapter.recyclerAdapter.BannersAdapter;
import com.ixrinex.models.sections.FMSliderModel;
import com.ixrinex.models.sections.FrontPageModel;

import java.util.Collections;

/**
 * Home row of banners under the section title; a tap runs the banner's action.
 */
public class FragmentHomeBannersHorizontal extends HomeSectionFragment {
    // Kept here, not in arguments: FrontPageModel does not parcel its banners.
    private FrontPageModel data;

    public FragmentHomeBannersHorizontal() {
    }

    public static FragmentHomeBannersHorizontal newInstance(FrontPageModel data) {
        FragmentHomeBannersHorizontal fragment = new FragmentHomeBannersHorizontal();
        fragment.data = data;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BannersAdapter adapter = new BannersAdapter(getActivity());
        // data is null when the fragment was built through the empty constructor, as on
        // recreation.
        if (data == null || data.banners == null) {
            adapter.updateAdapterData(Collections.<FMSliderModel>emptyList());
            return sectionView(inflater, container, adapter, null, null, null);
        }
        adapter.updateAdapterData(data.banners);
        // The header shows when there is a title or a more link. The link needs both more_text and
        // an action whose action field is set.
        return sectionView(inflater, container, adapter, data.title, data.more_text, data.action);
    }
}
