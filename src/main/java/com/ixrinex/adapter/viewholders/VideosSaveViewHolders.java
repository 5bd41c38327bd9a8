/*
 * Holds one VideoModel row of the row_video_save layout. bind writes title, time and price into
 * text views, puts the title into the description view as well, and sends card taps with the
 * current adapter position to a VideosSaveAdapter.VideosSaveEventHandler. errorHandel shows a
 * short Toast with the given message, or with the R.string.error_try text when the message is
 * null.
 */
package com.ixrinex.adapter.viewholders;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ieclipse.aorm.Session;

import com.ixrinex.R;
import com.ixrinex.adapter.recyclerAdapter.VideosSaveAdapter;
import com.ixrinex.element.ExpandableLayout.ExpandableLayout;
import com.ixrinex.models.VideoModel;
import com.thin.downloadmanager.ThinDownloadManager;

public class VideosSaveViewHolders extends RecyclerView.ViewHolder {
    @BindView(R.id.video_title)
    AppCompatTextView video_title;

    @BindView(R.id.video_mod)
    AppCompatImageView video_mod;

    @BindView(R.id.video_desc_text)
    AppCompatTextView video_desc_text;


    @BindView(R.id.video_time)
    AppCompatTextView video_time;

    @BindView(R.id.video_price)
    AppCompatTextView video_price;

    @BindView(R.id.card_view)
    LinearLayout card_view;

    @BindView(R.id.expandable_desc)
    ExpandableLayout expandable_desc;


    private Session session;


    public VideosSaveViewHolders(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }

    public static VideosSaveViewHolders newInstance(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_save, parent, false);
        return new VideosSaveViewHolders(v);
    }

    public void bind(final VideoModel model, final VideosSaveAdapter.VideosSaveEventHandler listener, ThinDownloadManager downloadManager) {
        video_title.setText(model.title);


        video_time.setText(model.time);
        video_desc_text.setText(model.title);

        video_price.setText(model.price);


        // A new listener on every bind ties the tap to the model bound last; getAdapterPosition is
        // read when tapped, so it can be -1 (RecyclerView.NO_POSITION) if the row is being
        // removed.
        card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnClick(model, getAdapterPosition());
                }

            }
        });

    }

    /**
     * Uses the item view's context for both the Toast and the fallback string, so it works only
     * while this holder's view exists; a null message falls back to error_try.
     */
    private void errorHandel(String message) {
        if (message == null) {
            Toast.makeText(itemView.getContext(), itemView.getContext().getString(R.string.error_try), Toast.LENGTH_SHORT).show();
            return;
        } else {
            Toast.makeText(itemView.getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }


}
