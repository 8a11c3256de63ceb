package com.torrolin.plazza.util;

import android.content.Intent;
import android.view.View;

import com.torrolin.plazza.activity.AppActivity;
import com.torrolin.plazza.model.Node;

class AppItemClickListener implements View.OnClickListener {
    final VersionListAdapter adapter;
    final Node node;

    AppItemClickListener(VersionListAdapter adapter, Node node) {
        this.adapter = adapter;
        this.node = node;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, AppActivity.class);
        // Sends a copy of the adapter's node (nid and title) marked by forceFetch, so the screen
        // still open keeps its sizes. The tapped row only supplies its nid as "pnode".
        Node parent = new Node(adapter.node.nid, adapter.node.title);
        parent.forceFetch();
        intent.putExtra("node", parent);
        intent.putExtra("pnode", node.nid);
        adapter.context.startActivity(intent);
    }
}
