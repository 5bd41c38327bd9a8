/*
 * Supplies categories to a horizontal RecyclerView; each row shows a title, an icon and a photo
 * and opens its category through Opener on tap. The list arrives by reference through
 * updateAdapterData, the other mutators edit it in place, and only clearAll notifies the
 * RecyclerView. getItemViewType returns 1 or 2, but onCreateViewHolder ignores the type and always
 * builds a CatViewHolder.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrinex.R;
import com.ixrinex.models.CatModel;
import com.ixrinex.utility.Opener;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

public class CatHorizontalAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder>{
    /**
     * Immutable until updateAdapterData supplies a list; addNew and remove throw before then.
     */
    private List<CatModel> mData = Collections.emptyList();
    private LayoutInflater mLayoutInflater;
    private CatHomeEventHandler mCatHomeEventHandler;
    Context context;

    public CatHorizontalAdapter(Context context) {
        this.context=context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void updateAdapterData(List<CatModel> data) {
        mData = data;

    }

    public void addNew(CatModel cat) {
        mData.add(cat);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.cat_horizontal_row, parent, false);

        return new CatViewHolder(view);
    }

    public void clearAll() {
        mData.clear();
        notifyDataSetChanged();
    }


    public void updateAdapterDataMore(List<CatModel> sub_items) {
        mData.addAll(sub_items);
    }

    public void updateAdapterNew(CatModel sub_item) {
        mData.add(sub_item);
    }

    public void remove(int pos) {
        mData.remove(pos);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CatModel cat=mData.get(position);
            ((CatViewHolder)holder).title_cat.setText(cat.title);

        // Icon and photo load asynchronously into separate views of the same row.
        Picasso.with(this.context).load(cat.icon).into(((CatViewHolder)holder).cat_icon);
        Picasso.with(this.context).load(cat.photo).into(((CatViewHolder)holder).img_cat);

        ((CatViewHolder)holder).card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Opener.cat(context, cat);
            }
        });

    }

    /**
     * Positions above 2 are type 2 without reading the list; positions 0 to 2 are type 1 for a
     * non-null item and type 2 for a null one. For five items, positions 0, 1 and 2 give 1, and
     * positions 3 and 4 give 2. Since creation ignores the type, its only effect is to keep
     * holders in separate recycle pools.
     */
    @Override
    public int getItemViewType(int position) {
        if (mData == null) {
            return 2;
        }
        if (position>2){
            return 2;
        }
        CatModel sub_itemModel = mData.get(position);
        if (sub_itemModel != null) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    public interface CatHomeEventHandler {
        void OnClick(CatModel cat, int position);
    }
    public class CatViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(R.id.title_cat)
        protected TextView title_cat;
        @Nullable
        @BindView(R.id.cat_img)
        protected ImageView img_cat;
        @Nullable
        @BindView(R.id.card_view)
        protected CardView card_view;
        @Nullable
        @BindView(R.id.cat_icon)
        protected ImageView cat_icon;


        public CatViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
