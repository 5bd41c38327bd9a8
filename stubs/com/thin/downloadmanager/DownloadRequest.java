// Stand-in for ThinDownloadManager's DownloadRequest (com.thin.downloadmanager), which no registry
// serves.
package com.thin.downloadmanager;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What to download (an http or https Uri), where to write it (a file path or file:// Uri), and who
 * hears about it; built with chained setters and handed to ThinDownloadManager.add.
 */
public class DownloadRequest {

    /** Queued requests start in this order, HIGH first. */
    public enum Priority {
        LOW, NORMAL, HIGH
    }

    final Uri uri;
    final Map<String, String> headers = new LinkedHashMap<>();
    DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy();
    Uri destination;
    Priority priority = Priority.NORMAL;
    Object downloadContext;
    DownloadStatusListener listener;

    public DownloadRequest(Uri uri) {
        this.uri = uri;
    }

    public DownloadRequest addCustomHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public DownloadRequest setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public DownloadRequest setDestinationURI(Uri destination) {
        this.destination = destination;
        return this;
    }

    public DownloadRequest setPriority(Priority priority) {
        this.priority = priority;
        return this;
    }

    /** Any object the caller wants to keep with the request. */
    public DownloadRequest setDownloadContext(Object downloadContext) {
        this.downloadContext = downloadContext;
        return this;
    }

    public DownloadRequest setDownloadListener(DownloadStatusListener listener) {
        this.listener = listener;
        return this;
    }
}
