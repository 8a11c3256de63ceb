/*
 * Asks for confirmation of a bulk action on the download list and, on Yes, runs it and then
 * redraws the list through finishReceiver. One object serves as both the button's listener and the
 * dialog's listener; subclasses swap the message and the confirmed step.
 */
package com.torrolin.plazza;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

/**
 * The first header button: after a confirmation, pauses every running or waiting download, as
 * this version's pause-all does.
 */
class DownloadPrimaryButtonListener implements View.OnClickListener, DialogInterface.OnClickListener {
    final DownloadActivity activity;
    final MyApp app;

    DownloadPrimaryButtonListener(DownloadActivity downloadActivity) {
        activity = downloadActivity;
        app = (MyApp) downloadActivity.getApplication();
    }

    @Override
    public void onClick(View v) {
        // With no download rows the dialog is skipped and a toast says nothing was found.
        if (app.downloadData.rowCount() > 0)
            new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.Alert))
                    .setMessage(activity.getString(message()))
                    .setCancelable(true)
                    .setPositiveButton(activity.getString(R.string.Yes), this)
                    .setNegativeButton(activity.getString(R.string.No), null)
                    .show();
        else
            Toast.makeText(activity, activity.getString(R.string.DownloadNotfound), Toast.LENGTH_SHORT).show();
    }

    /**
     * The confirmation text; the delete-all subclass overrides it.
     */
    int message() {
        return R.string.SureAllDownloadPause;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        app.pauseAll();
        // Called directly with a null intent to rebuild the adapter from the stored rows.
        activity.finishReceiver.onReceive(activity, null);
    }
}
