/*
 * Shows a list of CatModel items as cards in a RecyclerView, one fragment_learning_home row each,
 * loading the category and first-teacher images with Picasso and passing a tapped card's model to
 * Opener.learn. updateAdapterData installs the list, and addNew, updateAdapterNew,
 * updateAdapterDataMore and remove then change it in place. Only clearAll notifies the
 * RecyclerView, so after the other methods the caller has to call a notify method before the
 * change shows.
 */
package com.ixrinex.adapter.recyclerAdapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrinex.R;
import com.ixrinex.models.CatModel;
import com.ixrinex.models.sections.ActionModel;
import com.ixrinex.utility.Opener;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

public class HomeLearningAdapter extends RecyclerView.Adapter<HomeLearningAdapter.LearningHomeViewHolder> {
    /**
     * Starts as an immutable empty list, so add, addNew, addAll or remove before
     * updateAdapterData is called will throw UnsupportedOperationException.
     */
    private List<CatModel> mData = Collections.emptyList();
    private LayoutInflater mLayoutInflater;
    Context context;
    private CatChildEventHandler mEventHandler;
    private int counter_org;
    private ActionModel action;

    /**
     * The inflater is taken from context once here and reused for every row created in
     * onCreateViewHolder.
     */
    public HomeLearningAdapter(Context context,int counter_org,ActionModel action) {
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.counter_org = counter_org;
        this.action = action;
    }

    /**
     * Stores the caller's list itself, not a copy, so the add and remove methods below also change
     * that list. A null list makes getItemCount throw NullPointerException.
     */
    public void updateAdapterData(List<CatModel> data) {
        this.mData = data;
    }

    public void addNew(CatModel catModel) {
        this.mData.add(catModel);
    }

    @Override
    public LearningHomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the layout params in the XML apply.
        View v = mLayoutInflater.inflate(R.layout.fragment_learning_home, parent, false);
        return new LearningHomeViewHolder(v);
    }

    /**
     * Empties the list in place and redraws every row; this is the one method here that notifies
     * the RecyclerView itself.
     */
    public void clearAll() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void updateAdapterDataMore(List<CatModel> data) {
        this.mData.addAll(data);
    }

    public void updateAdapterNew(CatModel data) {
        this.mData.add(data);
    }

    /**
     * Uses the int overload, so it removes by index and shifts later items down; an index outside
     * 0 to size-1 throws IndexOutOfBoundsException.
     */
    public void remove(int i) {
        this.mData.remove(i);
    }


    @Override
    public void onBindViewHolder(LearningHomeViewHolder holder, int position) {

        final CatModel cat = mData.get(position);

        holder.title_cat.setText(cat.title);
        // The teacher name and photo are only shown when a teacher exists; otherwise they are
        // cleared, so a recycled row does not keep the previous row's teacher.
        if (cat.teacher != null && cat.teacher.size() > 0) {
            holder.teacher_cat.setText(cat.teacher.get(0).name);
            Picasso.with(this.context).load(cat.teacher.get(0).photo).into(holder.teacher_photo);
        } else {
            holder.teacher_cat.setText("");
            Picasso.with(this.context).cancelRequest(holder.teacher_photo);
            holder.teacher_photo.setImageDrawable(null);
        }
        Picasso.with(this.context).load(cat.photo).into(holder.cat_img);

        // A new listener is set on every bind, so a tap opens the item bound last rather than the
        // one this recycled holder showed before; cat is final so the anonymous class can use it.
        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Opener.learn(context, cat);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same type, so all rows share one holder pool and
        // onCreateViewHolder ignores viewType.
        return 1;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class LearningHomeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cat_img)
        AppCompatImageView cat_img;
        @BindView(R.id.teacher_photo)
        AppCompatImageView teacher_photo;
        @BindView(R.id.title_cat)
        TextView title_cat;
        @BindView(R.id.teacher_cat)
        TextView teacher_cat;
        @BindView(R.id.card_view)
        CardView card_view;

        public LearningHomeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public interface CatChildEventHandler {
        public void OnClick(CatModel cat, int position);
    }


}
