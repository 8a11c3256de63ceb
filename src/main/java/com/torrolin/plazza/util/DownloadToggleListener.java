/*
 * Resume/stop button for a download row. After the permission check passes, a stopped node is
 * started through app.startNode and any other node is paused through app.pauseNode. Resuming is
 * refused, with a login prompt, when app.allowDailyRequest() is false.
 */
package com.torrolin.plazza.util;

import android.view.View;

import com.torrolin.plazza.R;
import com.torrolin.plazza.activity.BaseActivity;
import com.torrolin.plazza.model.Node;

class DownloadToggleListener implements View.OnClickListener {
    private final DownloadAdapter adapter;
    private final Node node;
    private final AppViewHolder holder;

    DownloadToggleListener(DownloadAdapter adapter, Node node, AppViewHolder holder) {
        this.adapter = adapter;
        this.node = node;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Casting the context to BaseActivity requires the adapter to be built with such an
        // activity; when checkPermissions returns false, nothing else happens.
        if (((BaseActivity) adapter.context).checkPermissions(BaseActivity.permissions, 1)) {
            // Only resuming a stopped download is limited by allowDailyRequest; pausing is never
            // blocked.
            if (node.stopped == 1 && !adapter.app.allowDailyRequest()) {
                ((BaseActivity) adapter.context).showLogin(adapter.context.getString(R.string.RequireLoginToDownloadMore));
            } else {
                // The button stays disabled until the row is bound again, which keeps repeated
                // taps from starting or pausing twice.
                holder.resumeButton.setEnabled(false);
                // Collapses any expanded row; the rebind that follows will show no actions.
                adapter.selectedPosition = -1;
                if (node.stopped == 1) {
                    adapter.app.startNode(node);
                } else {
                    adapter.app.pauseNode(node);
                }
            }
        }
    }
}
