/*
 * Holds one parent CatModel row of the row_parent_cat layout. bind sets the title, loads photo
 * into cat_img and icon into cat_icon with Picasso, and sends card taps with the current adapter
 * position to a CatParentAdapter.CatEventHandler.
 */
package com.ixrinex.adapter.viewholders;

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
import com.ixrinex.adapter.recyclerAdapter.CatParentAdapter;
import com.ixrinex.models.CatModel;
import com.squareup.picasso.Picasso;

public class CatParentViewHolders extends RecyclerView.ViewHolder {
    /**
     * cat_img and title_cat are public, unlike cat_icon and card_view, so code outside this
     * package can reach them.
     */
    @BindView(R.id.cat_img)
    public ImageView cat_img;
    @BindView(R.id.cat_icon)
    ImageView cat_icon;
    @BindView(R.id.title_cat)
    public TextView title_cat;
    @BindView(R.id.card_view)
    CardView card_view;

    public CatParentViewHolders(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static CatParentViewHolders newInstance(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_parent_cat, parent, false);
        return new CatParentViewHolders(v);
    }

    public void bind(final CatModel cat, final CatParentAdapter.CatEventHandler listener) {
        title_cat.setText(cat.title);
        Picasso.with(itemView.getContext()).load(cat.photo).into(cat_img);
        Picasso.with(itemView.getContext()).load(cat.icon).into(cat_icon);

        card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time and can be -1 while the item is being removed;
                // with a null listener taps are ignored.
                if (listener != null) listener.OnClick(cat, getAdapterPosition());
            }
        });
    }
}
