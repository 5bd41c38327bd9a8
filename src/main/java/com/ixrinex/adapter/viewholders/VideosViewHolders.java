/*
 * Fills one row of a video list and runs the downloads started from it. bind copies a VideoModel
 * into the text views, picks the icons from the video's lock value, a stored auth flag and its
 * cache mode, and installs click listeners that either start a download or pass the video and
 * adapter position to the VideosEventHandler. startDownload hands the first file's URL to the
 * system DownloadManager and shows progress in downloadProgressView. On success it saves an
 * ARVideoSyncModel record through the session taken in bind and marks the video as cached. Holders
 * are recycled, so download callbacks compare the clicked video with the bound field before
 * touching icons.
 */
package com.ixrinex.adapter.viewholders;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ieclipse.aorm.Session;

import com.ixrinex.utility.ClientConfigs;
import com.ixrinex.NApplication;
import com.ixrinex.R;
import com.ixrinex.adapter.recyclerAdapter.VideosAdapter;
import com.ixrinex.element.ExpandableLayout.ExpandableLayout;
import com.ixrinex.element.downloadManager.DownloadProgressView;
import com.ixrinex.libs.perferens.Pref;
import com.ixrinex.models.VideoModel;
import com.ixrinex.models.db.ARVideoSyncModel;
import com.ixrinex.providers.VideoSyncProvider;
import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListener;
import com.thin.downloadmanager.ThinDownloadManager;

import java.io.File;
import java.text.DecimalFormat;

public class VideosViewHolders extends RecyclerView.ViewHolder {

    /**
     * Set on each bind and used only by downloadset, which queues requests on it.
     */
    private ThinDownloadManager downloadManager;
    private AlertDialog dialopen;
    /**
     * Taken from VideoSyncProvider on each bind; the download success callbacks insert their
     * records through it, so bind must run before any download starts.
     */
    private Session session;
    // the video this holder shows now; a download's result touches the icons only while it is
    private VideoModel bound;
    @BindView(R.id.video_mod)
    AppCompatImageView video_mod;
    @BindView(R.id.video_title)
    AppCompatTextView video_title;
    @BindView(R.id.video_time)
    AppCompatTextView video_time;
    @BindView(R.id.video_desc_text)
    AppCompatTextView video_desc_text;
    @BindView(R.id.video_price)
    AppCompatTextView video_price;
    @BindView(R.id.expandable_desc)
    ExpandableLayout expandable_desc;
    @BindView(R.id.expandble_toggle)
    AppCompatImageView expandble_toggle;
    @BindView(R.id.download_file)
    AppCompatImageView download_file;
    @BindView(R.id.download)
    AppCompatImageView download;
    @BindView(R.id.card_view)
    LinearLayout card_view;
    @BindView(R.id.downloadProgressView)
    DownloadProgressView downloadProgressView;

    public VideosViewHolders(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Inflates row_video without attaching it, since RecyclerView attaches rows itself; passing
     * parent still lets its layout params apply.
     */
    public static VideosViewHolders newInstance(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video, parent, false);
        return new VideosViewHolders(view);
    }

    /**
     * Called for each position the adapter shows, on a holder that may have shown another video
     * before, so every branch below sets both download icons' visibility and no icon state carries
     * over.
     */
    public void bind(final VideoModel video, final VideosAdapter.VideosEventHandler eventHandler, ThinDownloadManager downloadManager) {
        this.downloadManager = downloadManager;
        bound = video;
        video_title.setText(video.title);
        // With at least one file the line shows the time and the first file's size, e.g. time
        // "10:05" and size "20 MB" give "10:05 - 20 MB"; with no files, the time alone.
        if (video.files.size() > 0) {
            video_time.setText(video.time + " - " + video.files.get(0).size);
        } else {
            video_time.setText(video.time);
        }
        // The expandable description shows the title as well, not video.content.
        video_desc_text.setText(video.title);
        video_price.setText(video.price);

        session = VideoSyncProvider.getSession();

        // A lock of 1 hides both download icons; such a video can only go to OnBuy through the
        // card click below.
        if (video.lock == 1) {
            download_file.setVisibility(View.GONE);
            download.setVisibility(View.GONE);
        } else {
            // The auth flag is read from preferences encrypted with ClientConfigs.encrypt_code and
            // is false when never stored, which leads to the branch without auth.
            Pref pref = new Pref.Builder(itemView.getContext()).withEncryptionPassword(ClientConfigs.encrypt_code).build();
            boolean auth = pref.getBoolean("auth", false);

            if (auth) {
                // A cache_mode of "file" marks a video already saved; downloadSuccessful below
                // sets it, so after a finished download the next bind shows download_file and
                // offers no new download.
                if (video.cache_mode.equals("file")) {
                    download.setVisibility(View.GONE);
                    download_file.setVisibility(View.VISIBLE);
                } else {
                    download.setVisibility(View.VISIBLE);
                    download_file.setVisibility(View.GONE);
                    download.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            startDownload(video);
                        }
                    });
                }
            } else {
                download_file.setVisibility(View.GONE);
                download.setVisibility(View.VISIBLE);
                // Without auth the icon stays visible but only reports the video and its current
                // adapter position to the handler; nothing is downloaded here.
                download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (eventHandler != null) {
                            eventHandler.OnDownloadunLog(video, VideosViewHolders.this.getAdapterPosition());
                        }
                    }
                });
            }
        }

        // Replaced on every bind; it flips this row's expandable_desc between collapsed and
        // expanded.
        expandble_toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (expandable_desc.isExpanded()) {
                    expandable_desc.collapse();
                } else {
                    expandable_desc.expand();
                }
            }
        });

        // Mirrors the first lock check: ic_locked for 1, ic_video for any other value.
        if (video.lock == 1) {
            video_mod.setImageResource(R.drawable.ic_locked);
        } else {
            video_mod.setImageResource(R.drawable.ic_video);
        }

        // getAdapterPosition is read at click time rather than captured, so the position stays
        // right after rows above are inserted or removed. A lock of 0 opens the video; any other
        // value goes to OnBuy.
        card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (video.lock == 0) {
                    if (eventHandler != null) {
                        eventHandler.OnClick(video, VideosViewHolders.this.getAdapterPosition());
                    }
                } else {
                    eventHandler.OnBuy(video, VideosViewHolders.this.getAdapterPosition());
                }
            }
        });

    }

    private void showLogin() {
    }

    /**
     * Hides the download icon at once so it cannot start a second download; it comes back on
     * failure or cancel, or when the row is bound again.
     */
    private void startDownload(final VideoModel video) {
        download.setVisibility(View.GONE);
        create_folder();

        // With no files nothing is queued, and the download icon stays hidden until the row is
        // bound again.
        if (video.files.size() != 0) {
            Uri download_Uri = Uri.parse(video.files.get(0).file);
            // The file name is the hash of the URL's Uri, so the same URL always maps to the same
            // file in the external cache dir; a negative hash gives a name like "-123.tc". cacheTo
            // is the plain path stored in the record, direct_file the same file as a File.
            final String cacheTo = itemView.getContext().getExternalCacheDir().toString() + "/" + download_Uri.hashCode() + ".tc";

            final File direct_file = new File(itemView.getContext().getExternalCacheDir().toString(), download_Uri.hashCode() + ".tc");

            // The system DownloadManager writes straight to direct_file and keeps its notification
            // after completion; the returned id is what downloadProgressView follows.
            DownloadManager dm = (DownloadManager) NApplication.applicationContext.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(download_Uri);
            request.setTitle(itemView.getResources().getString(R.string.download_from_ixrinex));
            request.setDescription(video.title);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationUri(Uri.fromFile(direct_file));
            request.setMimeType("MEDIAAPP/VIDEO-TC");
            request.setVisibleInDownloadsUi(true);
            long id = dm.enqueue(request);
            long vid = Long.parseLong(video.id);

            // The listener captures video rather than reading bound, so the result is stored for
            // the clicked video even if the row now shows another one.
            downloadProgressView.show(id, new DownloadProgressView.DownloadStatusListener() {
                @Override
                public void downloadFailed(int i) {
                    if (bound == video) download.setVisibility(View.VISIBLE);
                }

                @Override
                public void downloadSuccessful() {

                    // Copies the video's fields and the teacher's id, name and photo into a sync
                    // record whose file is the cacheTo path, then inserts it through the session
                    // from bind.
                    ARVideoSyncModel vm = new ARVideoSyncModel();
                    vm.setItemid(video.id);
                    vm.setFile(cacheTo);
                    vm.setTitle(video.title);
                    vm.setContent(video.content);
                    vm.setTime(video.time);
                    vm.setCatid(video.catid);
                    vm.setPrice(video.price);
                    vm.set_teacher_id(video.teacher.id);
                    vm.set_teacher_name(video.teacher.name);
                    vm.set_teacher_photo(video.teacher.photo);
                    session.insert(vm, null);

                    // Updating the model makes the next bind of this video take the cached branch;
                    // cache_file holds a file: Uri of the same path that the record stores as
                    // plain text.
                    video.cache_mode = "file";
                    video.cache_file = Uri.fromFile(direct_file).toString();
                    if (bound == video) download_file.setVisibility(View.VISIBLE);
                }

                @Override
                public void downloadCancelled() {
                    if (bound == video) download.setVisibility(View.VISIBLE);
                }
            });

        }

    }

    /**
     * Queues the first file on the ThinDownloadManager set in bind instead of the system service,
     * storing the returned request id in video.downloadid. It writes to the same cacheTo path and,
     * on completion, shows download_file and inserts the same sync record as startDownload, but
     * does not change cache_mode.
     */
    private void downloadset(final VideoModel video) {
        create_folder();

        if (video.files.size() != 0) {
            Uri download_Uri = Uri.parse(video.files.get(0).file);
            final String cacheTo = itemView.getContext().getExternalCacheDir().toString() + "/" + download_Uri.hashCode() + ".tc";
            Uri destinationUri = Uri.parse(cacheTo);

            DownloadRequest downloadRequest = new DownloadRequest(download_Uri)
                    .addCustomHeader("Auth-Token", "AUTH_TOKEN")
                    .setRetryPolicy(new DefaultRetryPolicy())
                    .setDestinationURI(destinationUri).setPriority(DownloadRequest.Priority.HIGH)
                    .setDownloadContext(video.id)
                    .setDownloadListener(new DownloadStatusListener() {
                        @Override
                        public void onDownloadComplete(int id) {
                            download_file.setVisibility(View.VISIBLE);

                            ARVideoSyncModel vm = new ARVideoSyncModel();
                            vm.setItemid(video.id);
                            vm.setFile(cacheTo);
                            vm.setTitle(video.title);
                            vm.setContent(video.content);
                            vm.setTime(video.time);
                            vm.setCatid(video.catid);
                            vm.setPrice(video.price);
                            vm.set_teacher_id(video.teacher.id);
                            vm.set_teacher_name(video.teacher.name);
                            vm.set_teacher_photo(video.teacher.photo);
                            session.insert(vm, null);

                        }

                        @Override
                        public void onDownloadFailed(final int id, final int errorCode, final String errorMessage) {
                        }

                        @Override
                        public void onProgress(final int id, final long totalBytes, final long downloadedBytes, final int progress) {

                            // Progress is only logged under the tag "result"; the row itself shows
                            // none of it.
                            Log.e("result", "prog " + progress);

                        }
                    });
            video.downloadid = downloadManager.add(downloadRequest);
        }
    }

    private void create_folder() {
    }

    private void openpopup(VideoModel video) {

    }

    /**
     * Shows error as a short toast, or the error_try string when error is null.
     */
    private void errorHandel(String error) {
        if (error == null) {
            Toast.makeText(itemView.getContext(), itemView.getContext().getString(R.string.error_try), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(itemView.getContext(), error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns downloaded as a whole percentage of total: 512 of 2048 gives 25.0 and "25", 1 of 3
     * gives 33.33 and "33". A total of 0 or less returns "0" instead of formatting an infinite or
     * undefined quotient.
     */
    private String getPercent(long downloaded, long total) {
        if (total > 0) {
            DecimalFormat df = new DecimalFormat("0");
            double dpercent = ((double) downloaded / (double) total) * 100;
            return df.format(dpercent);
        } else {
            return "0";
        }
    }

}
