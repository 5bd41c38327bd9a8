// Stand-in for ThinDownloadManager's DefaultRetryPolicy (com.thin.downloadmanager), which no
// registry serves.
package com.thin.downloadmanager;

/**
 * Timeouts and retries of one download: a 5 s connect and read timeout, and one retry with the
 * timeout doubled after a network error.
 */
public class DefaultRetryPolicy {
    private int timeoutMs = 5000;
    private int retriesLeft = 1;

    public DefaultRetryPolicy() {
    }

    int getTimeoutMs() {
        return timeoutMs;
    }

    /** Uses up one retry and lengthens the timeout; false when none is left. */
    boolean retry() {
        if (retriesLeft <= 0) {
            return false;
        }
        retriesLeft--;
        timeoutMs *= 2;
        return true;
    }
}
