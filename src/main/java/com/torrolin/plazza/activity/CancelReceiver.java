/*
 * Receiver that resets AppActivity's download display to the stopped state (false, -1, -1.0) when
 * the broadcast's nid matches the shown node.
 */
package com.torrolin.plazza.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CancelReceiver extends BroadcastReceiver {

    final AppActivity outer;

    CancelReceiver(AppActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final int nid = intent.getIntExtra("nid", 0);
        intent.getStringExtra("ret");
        // A missing nid extra reads as 0, and the null check covers a broadcast that arrives while
        // no node is set.
        if (outer.node != null && outer.node.nid == nid)
            outer.updateDownloadState(false, -1, -1.0);
    }
}
