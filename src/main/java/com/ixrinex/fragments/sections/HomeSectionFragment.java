package com.ixrinex.fragments.sections;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrinex.R;
import com.ixrinex.models.sections.ActionModel;
import com.ixrinex.utility.Opener;

/**
 * Base of the home page sections: an optional title with a "more" link over a horizontal list.
 */
abstract class HomeSectionFragment extends Fragment {

    /**
     * Inflates the section with its rows; the title and more link show only when given, and the
     * more link runs the action through Opener.
     */
    protected View sectionView(LayoutInflater inflater, ViewGroup container, RecyclerView.Adapter adapter,
                               String title, String moreText, final ActionModel action) {
        View view = inflater.inflate(R.layout.fragment_home_section, container, false);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.section_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);

        TextView titleView = (TextView) view.findViewById(R.id.section_title);
        TextView moreView = (TextView) view.findViewById(R.id.section_more);
        boolean hasMore = action != null && action.action != null && !TextUtils.isEmpty(moreText);
        if (!TextUtils.isEmpty(title) || hasMore) {
            view.findViewById(R.id.section_header).setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        if (hasMore) {
            moreView.setVisibility(View.VISIBLE);
            moreView.setText(moreText);
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Opener.byAction(getActivity(), action);
                }
            });
        }
        return view;
    }
}
