/*
 * Handles the No button of the install-all dialog. Its onClick is empty, so No dismisses the
 * dialog without queueing anything.
 */
package com.torrolin.plazza.activity;

import android.content.DialogInterface;

class UpdateInstallCancelListener implements DialogInterface.OnClickListener {
    final UpdateInstallListener owner;

    UpdateInstallCancelListener(final UpdateInstallListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    }
}
