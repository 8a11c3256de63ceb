/*
 * Handles the delete-all button: when the download store has rows it asks for confirmation;
 * otherwise it only shows a not-found toast.
 */
package com.torrolin.plazza.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.torrolin.plazza.R;

class DeleteAllClickListener implements View.OnClickListener {

    final DownloadActivity owner;

    DeleteAllClickListener(DownloadActivity downloadActivity) {
        owner = downloadActivity;
    }

    @Override
    public void onClick(View v) {
        // The Yes and No listeners get this object and reach the activity through its owner field;
        // Yes pauses and cancels every download, and No does nothing.
        if (owner.app.downloadData.rowCount() > 0)
            new AlertDialog.Builder(owner)
                    .setTitle(owner.getString(R.string.Alert))
                    .setMessage(owner.getString(R.string.SureAllDownloadDelete))
                    .setCancelable(true)
                    .setPositiveButton(owner.getString(R.string.Yes), new DeleteConfirmListener(this))
                    .setNegativeButton(owner.getString(R.string.No), new DeleteCancelListener(this))
                    .show();
        else
            Toast.makeText(owner, owner.getString(R.string.DownloadNotfound), Toast.LENGTH_SHORT).show();
    }
}
