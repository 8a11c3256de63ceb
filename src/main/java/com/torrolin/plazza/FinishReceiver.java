package com.torrolin.plazza;

/**
 * Shows the download table again when the engine reports a download finished, paused or failed.
 */
class FinishReceiver extends DownloadListProgressReceiver {
    FinishReceiver(DownloadActivity downloadActivity) {
        super(downloadActivity);
    }
}
