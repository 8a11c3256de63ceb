package com.torrolin.plazza;

import android.content.DialogInterface;

/**
 * The second header button: after a confirmation, pauses and removes every download, as this
 * version's delete-all does.
 */
class DownloadSecondaryButtonListener extends DownloadPrimaryButtonListener {
    DownloadSecondaryButtonListener(DownloadActivity downloadActivity) {
        super(downloadActivity);
    }

    @Override
    int message() {
        return R.string.SureAllDownloadDelete;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        app.pauseAll();
        app.cancelAll();
        activity.finishReceiver.onReceive(activity, null);
    }
}
