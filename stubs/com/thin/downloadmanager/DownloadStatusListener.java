// Stand-in for ThinDownloadManager's listener (com.thin.downloadmanager), which no registry serves.
package com.thin.downloadmanager;

/**
 * Told about one download, always on the main thread. The id is the one add() returned.
 */
public interface DownloadStatusListener {

    void onDownloadComplete(int id);

    /** errorCode is the HTTP status of a refused request, or 0 when no reply or file came. */
    void onDownloadFailed(int id, int errorCode, String errorMessage);

    /** progress is a percentage, 0 while the total size is unknown (totalBytes -1). */
    void onProgress(int id, long totalBytes, long downloadedBytes, int progress);
}
