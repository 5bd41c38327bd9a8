/*
 * Lists VideoModel items in a RecyclerView. VideosSaveViewHolders.newInstance creates each row,
 * and the holder's bind does all filling and click handling. No database lookup happens on bind
 * here, so each model keeps whatever cache_mode it already carries. updateData and setData both
 * swap in the caller's list without notifying the RecyclerView.
 */
package com.ixrinex.adapter.recyclerAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.ieclipse.aorm.Session;

import com.ixrinex.adapter.viewholders.VideosSaveViewHolders;
import com.ixrinex.models.VideoModel;
import com.thin.downloadmanager.ThinDownloadManager;

import java.util.Collections;
import java.util.List;

public class VideosSaveAdapter extends RecyclerView.Adapter<VideosSaveViewHolders> {
    private List<VideoModel> mData = Collections.emptyList();
    private LayoutInflater mLayoutInflater;
    Context context;
    private VideosSaveEventHandler mEventHandler;
    private ThinDownloadManager downloadManager;
    private Session session;


    public VideosSaveAdapter(Context context, VideosSaveEventHandler listener) {
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mEventHandler = listener;
    }

    @Override
    public VideosSaveViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        return VideosSaveViewHolders.newInstance(parent);
    }


    @Override
    public void onBindViewHolder(VideosSaveViewHolders holder, int position) {

        VideoModel video = mData.get(position);

        // The same handler goes to every row; the holder supplies the tapped row's adapter
        // position when it calls back.
        holder.bind(video, mEventHandler, downloadManager);
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void updateData(List<VideoModel> data) {
        this.mData = data;
    }

    public void setData(List<VideoModel> data) {
        this.mData = data;
    }

    public interface VideosSaveEventHandler {
        public void OnClick(VideoModel video, int position);
    }
}
