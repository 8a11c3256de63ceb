package com.torrolin.plazza;

/**
 * Shows the download table again when the engine reports a download finished, paused or failed.
 */
class DownloadListFinishReceiver extends DownloadListProgressReceiver {
    DownloadListFinishReceiver(DownloadActivity downloadActivity) {
        super(downloadActivity);
    }
}
