/*
 * Starts an update install only when checkPermissions, called with request code 1, returns true.
 * It disables the button against a second tap and resets diffInstall to 0 before startNode.
 */
package com.torrolin.plazza.util;

import android.view.View;

import com.torrolin.plazza.activity.BaseActivity;
import com.torrolin.plazza.model.Node;

class InstallClickListener implements View.OnClickListener {
    final UpdateAdapter adapter;
    final UpdateViewHolder holder;
    final Node node;

    InstallClickListener(UpdateAdapter adapter, UpdateViewHolder holder, Node node) {
        this.adapter = adapter;
        this.holder = holder;
        this.node = node;
    }

    @Override
    public void onClick(View view) {
        if (((BaseActivity) adapter.context).checkPermissions(BaseActivity.permissions, 1)) {
            holder.installButton.setEnabled(false);
            node.diffInstall = 0;
            adapter.app.startNode(node);
        }
    }
}
