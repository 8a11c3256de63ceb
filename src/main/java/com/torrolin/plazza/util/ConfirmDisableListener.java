/*
 * Confirms disabling an update by adding the node to updateData and deleting it from nodeData
 * before refresh, whose header check reads the new updateData count.
 */
package com.torrolin.plazza.util;

import android.content.DialogInterface;

class ConfirmDisableListener implements DialogInterface.OnClickListener {
    final DisableClickListener parent;

    ConfirmDisableListener(DisableClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.adapter.app.updateData.create(parent.node);
        parent.adapter.app.nodeData.delete(parent.node.nid);
        parent.adapter.refresh(parent.position);
    }
}
