package com.ixrinex.fragments.sections;

import android.os.Bundle;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrinex.R;
import com.ixrinex.adapter.recyclerAdapter.BannersAdapter;
import com.ixrinex.models.sections.FMSliderModel;

import java.util.Collections;
import java.util.List;

/**
 * Home slider: the slides side by side, snapping one at a time; a tap runs the slide's action.
 */
public class FragmentHomeSlider extends HomeSectionFragment {
    // FMSliderModel only parcels part of its action, so the slides are kept here, not in arguments.
    private List<FMSliderModel> slides;

    public FragmentHomeSlider() {
    }

    public static FragmentHomeSlider newInstance(List<FMSliderModel> slides) {
        FragmentHomeSlider fragment = new FragmentHomeSlider();
        fragment.slides = slides;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BannersAdapter adapter = new BannersAdapter(getActivity());
        adapter.updateAdapterData(slides != null ? slides : Collections.<FMSliderModel>emptyList());
        View view = sectionView(inflater, container, adapter, null, null, null);
        new PagerSnapHelper().attachToRecyclerView((RecyclerView) view.findViewById(R.id.section_list));
        return view;
    }
}
