/*
 * Supplies banner slides to a RecyclerView: each row loads the slide's photo with Picasso and,
 * when the slide carries an action, passes it to Opener on tap. The caller replaces or edits the
 * list through the update, add and remove methods. Only clearAll notifies the RecyclerView, so
 * after the others the caller must notify it.
 */
package com.ixrinex.adapter.recyclerAdapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrinex.R;
import com.ixrinex.models.sections.ActionModel;
import com.ixrinex.models.sections.FMSliderModel;
import com.ixrinex.utility.Opener;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

public class BannersAdapter extends RecyclerView.Adapter<BannersAdapter.BannersViewHolder> {
    /**
     * The initial empty list is immutable: addNew, remove and updateAdapterDataMore
     * throw until updateAdapterData supplies a mutable list.
     */
    private List<FMSliderModel> mData = Collections.emptyList();
    private LayoutInflater mLayoutInflater;
    Context context;
    private int counter_org;
    private ActionModel action;

    public BannersAdapter(Context context) {
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes made on either side are shared.
     */
    public void updateAdapterData(List<FMSliderModel> data) {
        mData = data;

    }

    public void addNew(FMSliderModel slider) {
        mData.add(slider);
    }

    @Override
    public BannersAdapter.BannersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, and attachToRoot is false because the RecyclerView
        // adds the row itself.
        View view = mLayoutInflater.inflate(R.layout.banners_row, parent, false);
        return new BannersViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BannersViewHolder holder, int position) {
        final FMSliderModel slider = mData.get(position);
        Picasso.with(this.context).load(slider.photo).into(holder.image_main);
        // Banners without an action get no listener; a recycled holder's listener from its
        // previous banner is removed.
        if (slider.action != null) {
            holder.image_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures the slide of this bind, so a tap opens the action of
                    // the banner shown now.
                    Opener.byAction(BannersAdapter.this.context,slider.action);
                }
            });
        } else {
            holder.image_main.setOnClickListener(null);
        }
    }

    public void clearAll() {
        mData.clear();
        notifyDataSetChanged();
    }


    public void updateAdapterDataMore(List<FMSliderModel> sub_items) {
        mData.addAll(sub_items);
    }

    public void updateAdapterNew(FMSliderModel sub_item) {
        mData.add(sub_item);
    }

    /**
     * Later slides shift down one position.
     */
    public void remove(int pos) {
        mData.remove(pos);
    }

    @Override
    public int getItemCount() {

        return mData.size();
    }

    /**
     * Inner class whose fields ButterKnife fills in the constructor; either field stays null if
     * the row layout lacks its id.
     */
    public class BannersViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(R.id.cat_main)
        protected CardView cat_main;
        @Nullable
        @BindView(R.id.image_main)
        protected ImageView image_main;

        public BannersViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
