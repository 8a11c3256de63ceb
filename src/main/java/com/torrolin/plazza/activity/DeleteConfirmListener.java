package com.torrolin.plazza.activity;

import android.content.DialogInterface;

/**
 * Handler for the Yes button in the delete-all dialog.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final DeleteAllClickListener owner;

    DeleteConfirmListener(DeleteAllClickListener deleteAllClickListener) {
        owner = deleteAllClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Runs only after the user confirms. The list is refreshed after both calls.
        owner.owner.app.resumeStalled();
        owner.owner.app.cancelAll();
        owner.owner.adapter.c();
    }
}
