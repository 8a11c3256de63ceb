/*
 * Positive-button handler for the row confirmation. It first deletes the row node's id from the
 * app's update data, then removes that row from the adapter at the position captured when the
 * click listener was built.
 */
package com.torrolin.plazza.util;

import android.content.DialogInterface;

class ConfirmEnableListener implements DialogInterface.OnClickListener {
    final EnableClickListener parent;

    ConfirmEnableListener(EnableClickListener enableClickListener) {
        this.parent = enableClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.parent.parent.app.updateData.delete(parent.node.nid);
        parent.parent.removeAt(parent.position);
    }
}
