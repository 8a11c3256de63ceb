package com.torrolin.plazza.util;

import android.content.Intent;
import android.view.View;

import com.torrolin.plazza.activity.AppActivity;
import com.torrolin.plazza.model.Node;

class AppItemClickListener implements View.OnClickListener {
    final AppListAdapter2 adapter;
    final Node node;

    AppItemClickListener(AppListAdapter2 adapter, Node node) {
        this.adapter = adapter;
        this.node = node;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, AppActivity.class);
        // Calls forceFetch on the adapter's node before putting it in the intent. The tapped row
        // only supplies its nid as "pnode".
        adapter.node.forceFetch();
        intent.putExtra("node", adapter.node);
        intent.putExtra("pnode", node.nid);
        adapter.context.startActivity(intent);
    }
}
