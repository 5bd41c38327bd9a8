/*
 * Shows VideoModel items in a RecyclerView. On each bind it searches the ARVideoSyncModel records
 * of the VideoSyncProvider session for the video's id to decide whether the row plays a local file
 * or a url. The result is written into the VideoModel itself, as cache_mode and cache_file, before
 * the model, the event handler and a download manager go to VideosViewHolders.bind. updateData and
 * setData replace the list without notifying the RecyclerView.
 */
package com.ixrinex.adapter.recyclerAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.ieclipse.aorm.Criteria;
import cn.ieclipse.aorm.CursorUtils;
import cn.ieclipse.aorm.Restrictions;
import cn.ieclipse.aorm.Session;

import com.ixrinex.adapter.viewholders.VideosViewHolders;
import com.ixrinex.models.VideoModel;
import com.ixrinex.models.db.ARVideoSyncModel;
import com.ixrinex.providers.VideoSyncProvider;
import com.thin.downloadmanager.ThinDownloadManager;

import java.util.Collections;
import java.util.List;

public class VideosAdapter extends RecyclerView.Adapter<VideosViewHolders> {
    private List<VideoModel> mData = Collections.emptyList();
    private LayoutInflater mLayoutInflater;
    Context context;
    private VideosEventHandler mEventHandler;
    private ThinDownloadManager downloadManager;
    private Session session;


    public VideosAdapter(Context context, VideosEventHandler listener) {
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mEventHandler = listener;
    }

    @Override
    public VideosViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        return VideosViewHolders.newInstance(parent);
    }


    @Override
    public void onBindViewHolder(VideosViewHolders holder, int position) {

        VideoModel video = mData.get(position);

        downloadManager = new ThinDownloadManager(4);

        session = VideoSyncProvider.getSession();

        // Selects the records whose itemid equals this video's id.
        Criteria critteria=Criteria.create(ARVideoSyncModel.class);
        critteria.add(Restrictions.eq("itemid",video.id));

        List all = session.list(ARVideoSyncModel.class);
        List data = CursorUtils.getFromCursor(session.query(critteria), new Class[] { ARVideoSyncModel.class }, new String[] { "s", "m"});

        // Each element of find is read below as an Object[] whose first entry is the
        // ARVideoSyncModel.
        List find=session.listAll(critteria);

        // a downloaded copy exists: play from the local file instead of the url
        if(find.size() > 0){
            // When several records share the id, only the first one's file is used.
            Object[] objects= (Object[]) find.get(0);
            ARVideoSyncModel syncModel= (ARVideoSyncModel) objects[0];

            video.cache_mode="file" ;
            video.cache_file=syncModel.file;

        } else {
            // Only cache_mode changes in this branch; cache_file keeps whatever value the model
            // already had.
            video.cache_mode="url" ;
        }

        // The holder receives the download manager created at the top of this bind together with
        // the updated model.
        holder.bind(video, mEventHandler,downloadManager);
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

    public interface VideosEventHandler {
        public void OnClick(VideoModel video, int position);

        public void OnBuy(VideoModel video, int position);

        public void OnDownloadunLog(VideoModel video, int position);
    }
}
