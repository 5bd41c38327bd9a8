/*
 * show() cancels any pending poll, stores the download id and listener, and posts check() to the
 * main handler. check() queries DownloadManager for that id, updates the bar and percentage while
 * the download runs, and reposts itself every POLL_MS. A final status or a missing row runs
 * finish() before the listener, so a listener that calls show() again starts a fresh poll that is
 * not cancelled. The cursor is closed on every path.
 */
package com.ixrinex.element.downloadManager;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrinex.R;

/**
 * Follows one download of the system DownloadManager: it polls it every 500 ms on the main
 * thread, shows its progress, and when the download succeeds, fails or is removed calls the
 * listener once, stops and hides itself. Hidden until show().
 */
public class DownloadProgressView extends LinearLayout {

    public interface DownloadStatusListener {
        void downloadFailed(int reason);

        void downloadSuccessful();

        void downloadCancelled();
    }

    private static final long POLL_MS = 500;

    private final ProgressBar bar;
    private final TextView percent;
    /**
     * A main-looper handler makes check() and its view updates run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long downloadId;
    private DownloadStatusListener listener;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            check();
        }
    };

    public DownloadProgressView(Context context) {
        this(context, null);
    }

    public DownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The horizontal style gives a determinate bar; with weight 1 it takes the width left
        // beside the wrap-content percentage text.
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setId(R.id.download_progress_bar);
        bar.setMax(100);
        addView(bar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        percent = new TextView(context);
        percent.setId(R.id.download_progress_text);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        percent.setPadding(pad, 0, pad, 0);
        addView(percent, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    /**
     * Follows the download with this id (from DownloadManager.enqueue) instead of any earlier one.
     */
    public void show(long downloadId, DownloadStatusListener listener) {
        handler.removeCallbacks(poll);
        this.downloadId = downloadId;
        this.listener = listener;
        // The bar stays indeterminate until a poll learns the total size.
        bar.setIndeterminate(true);
        percent.setText("");
        setVisibility(VISIBLE);
        handler.post(poll);
    }

    private void check() {
        DownloadManager manager = (DownloadManager) getContext().getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
        try {
            // A null cursor or no row means the download is no longer in the manager, and that is
            // reported as cancelled.
            if (cursor == null || !cursor.moveToFirst()) {
                finish();
                listener.downloadCancelled();
                return;
            }
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                finish();
                listener.downloadSuccessful();
            } else if (status == DownloadManager.STATUS_FAILED) {
                finish();
                listener.downloadFailed(cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON)));
            } else {
                long done = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                // Total size is -1 until known, and zero would divide by zero, so the bar stays
                // indeterminate until then; 3,500,000 of 10,000,000 bytes, for example, shows 35%.
                if (total > 0) {
                    int progress = (int) (done * 100 / total);
                    bar.setIndeterminate(false);
                    bar.setProgress(progress);
                    percent.setText(progress + "%");
                }
                // Pending, running and paused statuses all end up here and keep polling.
                handler.postDelayed(poll, POLL_MS);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void finish() {
        handler.removeCallbacks(poll);
        setVisibility(GONE);
    }
}
