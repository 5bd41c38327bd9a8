/*
 * Shows TeacherModel items in a RecyclerView. TeachersVideoViewHolders.newInstance creates each
 * row, and the holder both fills the row and reports taps to the TeacherVideoEventHandler given to
 * the constructor. The list starts empty; updateData and setData both replace it with the caller's
 * list without notifying the RecyclerView, so a notify call has to follow them.
 */
package com.ixrinex.adapter.recyclerAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixrinex.adapter.viewholders.TeachersVideoViewHolders;
import com.ixrinex.models.TeacherModel;

import java.util.Collections;
import java.util.List;

public class TeacherVideoAdapter extends RecyclerView.Adapter<TeachersVideoViewHolders> {
    private List<TeacherModel> mData = Collections.emptyList();
    private LayoutInflater mLayoutInflater;
    Context context;
    private TeacherVideoEventHandler mEventHandler;


    public TeacherVideoAdapter(Context context, TeacherVideoEventHandler listener) {
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mEventHandler = listener;
    }

    @Override
    public TeachersVideoViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        return TeachersVideoViewHolders.newInstance(parent);
    }


    @Override
    public void onBindViewHolder(TeachersVideoViewHolders holder, int position) {
        // The same handler goes to every row; the holder adds the tapped row's adapter position
        // when it calls back.
        holder.bind(mData.get(position), mEventHandler);
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void updateData(List<TeacherModel> data) {
        this.mData = data;
    }

    public void setData(List<TeacherModel> data) {
        this.mData = data;
    }

    public interface TeacherVideoEventHandler {
        public void OnClick(TeacherModel teacher, int position);
    }
}
