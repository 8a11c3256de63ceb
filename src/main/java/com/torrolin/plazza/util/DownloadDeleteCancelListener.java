package com.torrolin.plazza.util;

import android.content.DialogInterface;

/**
 * The No button of the download delete dialog has no action of its own.
 */
class DownloadDeleteCancelListener implements DialogInterface.OnClickListener {
    final DownloadDeleteListener outer;

    DownloadDeleteCancelListener(DownloadDeleteListener downloadDeleteListener) {
        this.outer = downloadDeleteListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
