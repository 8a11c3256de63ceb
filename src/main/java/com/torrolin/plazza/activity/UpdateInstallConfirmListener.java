/*
 * Handles Yes in the install-all dialog. It reads every row from nodeData through getAll and
 * passes the whole set to queueNodes on the application object.
 */
package com.torrolin.plazza.activity;

import android.content.DialogInterface;

class UpdateInstallConfirmListener implements DialogInterface.OnClickListener {
    final UpdateInstallListener owner;

    UpdateInstallConfirmListener(final UpdateInstallListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        owner.activity.app.queueNodes(owner.activity.app.nodeData.getAll());
    }
}
