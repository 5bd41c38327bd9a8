/*
 * Holds one TeacherModel row of the row_teacher_video layout. bind shows the teacher's name and
 * loads the photo with Picasso, and a tap on the card reports the model and the current adapter
 * position to the TeacherVideoAdapter handler.
 */
package com.ixrinex.adapter.viewholders;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrinex.R;
import com.ixrinex.adapter.recyclerAdapter.TeacherVideoAdapter;
import com.ixrinex.models.TeacherModel;
import com.squareup.picasso.Picasso;

public class TeachersVideoViewHolders extends RecyclerView.ViewHolder {
    @BindView(R.id.teacher_img)
    AppCompatImageView teacher_img;
    @BindView(R.id.teacher_name)
    TextView teacher_name;
    /**
     * Bound as a LinearLayout, so the view with this id in row_teacher_video must be of that type
     * or binding fails.
     */
    @BindView(R.id.card_view)
    LinearLayout card_view;

    public TeachersVideoViewHolders(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static TeachersVideoViewHolders newInstance(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_teacher_video, parent, false);
        return new TeachersVideoViewHolders(v);
    }

    public void bind(final TeacherModel model, final TeacherVideoAdapter.TeacherVideoEventHandler listener) {
        teacher_name.setText(model.name);
        Picasso.with(itemView.getContext()).load(model.photo).into(teacher_img);
        card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when tapped, so it can be -1 for a row being removed; taps
                // are dropped when no listener was given.
                if (listener != null) listener.OnClick(model, getAdapterPosition());
            }
        });
    }
}
