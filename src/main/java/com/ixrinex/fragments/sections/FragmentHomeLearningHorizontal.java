package com.ixrinex.fragments.sections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrinex.adapter.recyclerAdapter.HomeLearningAdapter;
import com.ixrinex.models.CatModel;
import com.ixrinex.models.sections.FrontPageModel;

import java.util.Collections;
import java.util.List;

/**
 * Home row of courses under the section title, with a more link for the section's action; a tap
 * on a course opens its page.
 */
public class FragmentHomeLearningHorizontal extends HomeSectionFragment {
    // Kept here, not in arguments: FrontPageModel does not parcel its learng list.
    private FrontPageModel data;

    public FragmentHomeLearningHorizontal() {
    }

    public static FragmentHomeLearningHorizontal newInstance(FrontPageModel data) {
        FragmentHomeLearningHorizontal fragment = new FragmentHomeLearningHorizontal();
        fragment.data = data;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (data == null) {
            HomeLearningAdapter empty = new HomeLearningAdapter(getActivity(), 0, null);
            return sectionView(inflater, container, empty, null, null, null);
        }
        List<CatModel> rows = data.learng != null ? data.learng : Collections.<CatModel>emptyList();
        HomeLearningAdapter adapter = new HomeLearningAdapter(getActivity(), rows.size(), data.action);
        adapter.updateAdapterData(rows);
        return sectionView(inflater, container, adapter, data.title, data.more_text, data.action);
    }
}
