package com.torrolin.plazza.util;

import android.content.DialogInterface;

/**
 * Handler for the Yes button of the single download delete dialog: removes the stored row,
 * cancels its download, then drops the row from the list.
 */
class DownloadDeleteConfirmListener implements DialogInterface.OnClickListener {
    final DownloadDeleteListener outer;

    DownloadDeleteConfirmListener(DownloadDeleteListener downloadDeleteListener) {
        this.outer = downloadDeleteListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        outer.adapter.app.cancelDownload(outer.node.getTag());
        outer.adapter.removeAt(outer.position);
    }
}
