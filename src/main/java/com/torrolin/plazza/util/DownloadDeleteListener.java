/*
 * Delete handler for one download row: it asks for confirmation in an AlertDialog and gives both
 * button handlers this listener. The fields are package-visible, unlike in the sibling listeners,
 * so those handlers can read the adapter, node and position.
 */
package com.torrolin.plazza.util;

import android.app.AlertDialog;
import android.view.View;

import com.torrolin.plazza.R;
import com.torrolin.plazza.model.Node;

class DownloadDeleteListener implements View.OnClickListener {
    final DownloadAdapter adapter;
    final Node node;
    final int position;

    DownloadDeleteListener(DownloadAdapter adapter, Node node, int position) {
        this.adapter = adapter;
        this.node = node;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(adapter.context)
                .setTitle(adapter.context.getString(R.string.Alert))
                .setMessage(adapter.context.getString(R.string.SureDownloadDelete))
                .setCancelable(true)
                .setPositiveButton(adapter.context.getString(R.string.Yes), new DownloadDeleteConfirmListener(this))
                .setNegativeButton(adapter.context.getString(R.string.No), new DownloadDeleteCancelListener(this)).show();
    }
}
