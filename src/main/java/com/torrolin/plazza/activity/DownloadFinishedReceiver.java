/*
 * Holds the download activity so a broadcast can redraw its list; the intent contents are not
 * read.
 */
package com.torrolin.plazza.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver that refreshes the download list on download-finished broadcasts.
 */
class DownloadFinishedReceiver extends BroadcastReceiver {

    final DownloadActivity owner;

    DownloadFinishedReceiver(DownloadActivity downloadActivity) {
        owner = downloadActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The adapter may not exist yet when a broadcast arrives, so the refresh is skipped then.
        if(owner.adapter!=null)
            owner.adapter.notifyDataSetChanged();
    }
}
