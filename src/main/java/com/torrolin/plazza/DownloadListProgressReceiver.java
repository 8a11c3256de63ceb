package com.torrolin.plazza;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torrolin.util.DownloadAdapter;

/**
 * Shows the download table again on each of the engine's progress broadcasts; MyApp's own
 * receiver, registered first, has already stored the new progress.
 */
class DownloadListProgressReceiver extends BroadcastReceiver {
    final DownloadActivity activity;

    DownloadListProgressReceiver(DownloadActivity downloadActivity) {
        activity = downloadActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.downloadAdapter = new DownloadAdapter(activity, DataStore.getDownloads());
        activity.listView.setAdapter(activity.downloadAdapter);
    }
}
