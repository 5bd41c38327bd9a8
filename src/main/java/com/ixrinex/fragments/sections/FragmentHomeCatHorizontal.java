/*
 * Shows categories in a horizontal row with no header. Unlike the banner sections, the list
 * travels in the fragment's arguments, so it is still there when the fragment is recreated.
 */
package com.ixrinex.fragments.sections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrinex.adapter.recyclerAdapter.CatHorizontalAdapter;
import com.ixrinex.models.CatModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Home row of categories; a tap opens the category page.
 */
public class FragmentHomeCatHorizontal extends HomeSectionFragment {

    public FragmentHomeCatHorizontal() {
    }

    public static FragmentHomeCatHorizontal newInstance(List<CatModel> cats) {
        FragmentHomeCatHorizontal fragment = new FragmentHomeCatHorizontal();
        Bundle args = new Bundle();
        // The list is copied into an ArrayList because putSerializable takes a Serializable, and a
        // null list is stored as an empty one. The copy holds the same CatModel objects.
        args.putSerializable("cats", cats != null ? new ArrayList<>(cats) : new ArrayList<CatModel>());
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<CatModel> cats = new ArrayList<>();
        // Missing arguments or an absent key leave the empty list in place, so the adapter always
        // gets a non-null list.
        if (getArguments() != null && getArguments().getSerializable("cats") != null) {
            cats = (List<CatModel>) getArguments().getSerializable("cats");
        }
        CatHorizontalAdapter adapter = new CatHorizontalAdapter(getActivity());
        adapter.updateAdapterData(cats);
        return sectionView(inflater, container, adapter, null, null, null);
    }
}
