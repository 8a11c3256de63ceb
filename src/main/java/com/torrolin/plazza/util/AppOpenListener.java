/*
 * Click handler attached to each card by AppGridAdapter.bindNode; it opens AppActivity for the
 * clicked Node, using the adapter's context and the "node" extra.
 */
package com.torrolin.plazza.util;

import android.content.Intent;
import android.view.View;

import com.torrolin.plazza.activity.AppActivity;
import com.torrolin.plazza.model.Node;

class AppOpenListener implements View.OnClickListener {
    private final AppGridAdapter adapter;
    private final Node node;

    AppOpenListener(AppGridAdapter adapter, Node node) {
        this.adapter = adapter;
        this.node = node;
    }

    @Override
    public void onClick(View v) {
        Intent myIntent = new Intent(adapter.context, AppActivity.class);
        myIntent.putExtra("node", this.node);
        adapter.context.startActivity(myIntent);
    }
}
