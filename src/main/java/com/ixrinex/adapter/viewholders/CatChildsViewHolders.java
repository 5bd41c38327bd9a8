/*
 * Holds one CatModel row of the row_child_cat layout. newInstance inflates the row and the
 * constructor binds its five views; bind then refills title, first teacher and images each time
 * the holder is reused and routes card taps to a CatChildsAdapter.CatChildEventHandler. The holder
 * keeps no model field, so the model and listener live only in the click listener set by the
 * latest bind.
 */
package com.ixrinex.adapter.viewholders;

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
import com.ixrinex.adapter.recyclerAdapter.CatChildsAdapter;
import com.ixrinex.models.CatModel;
import com.squareup.picasso.Picasso;

public class CatChildsViewHolders extends RecyclerView.ViewHolder {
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

    public CatChildsViewHolders(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static CatChildsViewHolders newInstance(ViewGroup parent) {
        // attachToRoot is false, so the XML layout params apply while RecyclerView does the
        // attaching.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_child_cat, parent, false);
        return new CatChildsViewHolders(v);
    }

    public void bind(final CatModel model, final CatChildsAdapter.CatChildEventHandler listener) {
        title_cat.setText(model.title);
        // Only the first teacher is shown. With none, text and photo are cleared so nothing stays
        // from an earlier row bound into this holder.
        if (model.teacher != null && model.teacher.size() > 0) {
            teacher_cat.setText(model.teacher.get(0).name);
            Picasso.with(itemView.getContext()).load(model.teacher.get(0).photo).into(teacher_photo);
        } else {
            teacher_cat.setText("");
            Picasso.with(itemView.getContext()).cancelRequest(teacher_photo);
            teacher_photo.setImageDrawable(null);
        }
        Picasso.with(itemView.getContext()).load(model.photo).into(cat_img);

        card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the card is tapped, not at bind time, so it follows
                // later moves; it is RecyclerView.NO_POSITION (-1) while the item is being
                // removed. A null listener makes taps do nothing.
                if (listener != null) listener.OnClick(model, getAdapterPosition());
            }
        });
    }
}
