/*
 * Handles the No button of the update-check dialog. Its onClick is empty, so No just dismisses the
 * dialog and no broadcast is sent.
 */
package com.torrolin.plazza.activity;

import android.content.DialogInterface;

class UpdateCheckCancelListener implements DialogInterface.OnClickListener {
    final UpdateCheckDialogListener owner;

    UpdateCheckCancelListener(final UpdateCheckDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    }
}
