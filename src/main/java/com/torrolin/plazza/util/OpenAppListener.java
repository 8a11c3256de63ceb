/*
 * Opens AppActivity for the row's app, passing the node's name as the "pkg" extra. The new-task
 * flag lets startActivity work even when the adapter's context is not an Activity.
 */
package com.torrolin.plazza.util;

import android.content.Intent;
import android.view.View;

import com.torrolin.plazza.activity.AppActivity;
import com.torrolin.plazza.model.Node;

class OpenAppListener implements View.OnClickListener {
    final UpdateAdapter adapter;
    final Node node;

    OpenAppListener(UpdateAdapter adapter, Node node) {
        this.adapter = adapter;
        this.node = node;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AppActivity.class);
        intent.putExtra("pkg", node.name);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
