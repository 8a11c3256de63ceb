/*
 * Opens AppActivity for a download row, using the adapter's context. The row's Node goes under the
 * "node" extra and its pnode under the "pnode" extra.
 */
package com.torrolin.plazza.util;

import android.content.Intent;
import android.view.View;

import com.torrolin.plazza.activity.AppActivity;
import com.torrolin.plazza.model.Node;

class DownloadOpenListener implements View.OnClickListener {
    private final DownloadAdapter adapter;
    private final Node node;

    DownloadOpenListener(DownloadAdapter adapter, Node node) {
        this.adapter = adapter;
        this.node = node;
    }

    @Override
    public void onClick(View v) {
        Intent myIntent = new Intent(adapter.context, AppActivity.class);
        // forceFetch runs on the node before it is attached to the intent.
        node.forceFetch();
        myIntent.putExtra("node", this.node);
        myIntent.putExtra("pnode", this.node.pnode);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the adapter's context is not an
        // Activity.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(myIntent);
    }
}
