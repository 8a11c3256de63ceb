/*
 * No-button handler for the delete-all dialog; it does nothing, leaving the downloads untouched
 * when the dialog closes.
 */
package com.torrolin.plazza.activity;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {

    final DeleteAllClickListener owner;

    DeleteCancelListener(DeleteAllClickListener deleteAllClickListener) {
        owner = deleteAllClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
