// Stand-in for the multithreaddownload library, written from its callers (DownloadNotifier).
package com.aspsine.multithreaddownload;

/**
 * Why a download failed, handed to CallBack.onFailed.
 */
public class DownloadException extends Exception {
    public DownloadException(String message, Throwable cause) {
        super(message, cause);
    }
}
