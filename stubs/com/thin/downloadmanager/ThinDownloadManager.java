// Stand-in for ThinDownloadManager (com.thin.downloadmanager), an HTTP file download queue that no
// registry serves.
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads files over HTTP on up to threadPoolSize worker threads and reports to each request's
 * listener on the main thread. The body is written beside the destination as name.part and
 * renamed to the destination once complete; a failed download leaves the destination as it was.
 */
public class ThinDownloadManager {
    /** Ids are unique in the process, since callers may make many managers. */
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ThreadPoolExecutor executor;

    public ThinDownloadManager(int threadPoolSize) {
        executor = new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 30, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>(), new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread thread = new Thread(r, "ThinDownloadManager");
                        thread.setDaemon(true);
                        return thread;
                    }
                });
        executor.allowCoreThreadTimeOut(true);
    }

    /** Queues the download and returns its id. */
    public int add(DownloadRequest request) {
        int id = NEXT_ID.getAndIncrement();
        executor.execute(new Task(id, request));
        return id;
    }

    private final class Task implements Runnable, Comparable<Task> {
        private final int id;
        private final DownloadRequest request;

        Task(int id, DownloadRequest request) {
            this.id = id;
            this.request = request;
        }

        @Override
        public int compareTo(Task other) {
            int byPriority = other.request.priority.compareTo(request.priority);
            return byPriority != 0 ? byPriority : Integer.compare(id, other.id);
        }

        @Override
        public void run() {
            File file = new File(request.destination.getPath());
            File part = new File(file.getPath() + ".part");
            while (true) {
                try {
                    int status = fetch(part, file);
                    if (status / 100 == 2) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                request.listener.onDownloadComplete(id);
                            }
                        });
                    } else {
                        // The stub passes the raw HTTP status as errorCode, and 0 for an I/O
                        // failure. The library instead reports its own DownloadManager error
                        // constants, such as its unhandled-HTTP-code error, and puts the status
                        // only in the message.
                        fail(part, status, "HTTP " + status);
                    }
                    return;
                } catch (IOException e) {
                    if (!request.retryPolicy.retry()) {
                        fail(part, 0, String.valueOf(e));
                        return;
                    }
                }
            }
        }

        /**
         * Writes a 2xx reply's body to part, then renames it to file; returns the HTTP status.
         */
        private int fetch(File part, File file) throws IOException {
            HttpURLConnection connection =
                    (HttpURLConnection) new URL(request.uri.toString()).openConnection();
            try {
                int timeout = request.retryPolicy.getTimeoutMs();
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                for (Map.Entry<String, String> header : request.headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                int status = connection.getResponseCode();
                if (status / 100 != 2) {
                    return status;
                }
                final long total = connection.getContentLength();
                File parent = part.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastProgress = -1;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            final long downloaded = done;
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    request.listener.onProgress(id, total, downloaded, progress);
                                }
                            });
                        }
                    }
                }
                if (file.exists() && !file.delete() || !part.renameTo(file)) {
                    throw new IOException("Cannot write " + file);
                }
                return status;
            } finally {
                connection.disconnect();
            }
        }

        private void fail(File part, final int errorCode, final String message) {
            part.delete();
            post(new Runnable() {
                @Override
                public void run() {
                    request.listener.onDownloadFailed(id, errorCode, message);
                }
            });
        }

        private void post(Runnable runnable) {
            if (request.listener != null) {
                mainHandler.post(runnable);
            }
        }
    }
}
