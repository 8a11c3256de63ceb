// Stand-in for the multithreaddownload library, written from its callers (DownloadNotifier).
package com.aspsine.multithreaddownload;

/**
 * Receives the steps of one download, always on the main thread.
 */
public interface CallBack {
    void onStarted();

    void onConnecting();

    void onConnected(long total, boolean isRangeSupport);

    void onProgress(long finished, long total, int progress);

    void onCompleted();

    void onDownloadPaused();

    void onDownloadCanceled();

    void onFailed(DownloadException e);
}
