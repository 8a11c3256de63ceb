/*
 * Click handler for a NotUpdateAdapter row. It starts AppActivity with only the package name
 * (node.name) as the "pkg" extra, while NodeDetailListener passes the whole Node.
 */
package com.torrolin.plazza.util;

import android.content.Intent;
import android.view.View;

import com.torrolin.plazza.activity.AppActivity;
import com.torrolin.plazza.model.Node;

class NodeOpenListener implements View.OnClickListener {
    final NotUpdateAdapter parent;
    final Node node;

    NodeOpenListener(NotUpdateAdapter notUpdateAdapter, Node node) {
        this.parent = notUpdateAdapter;
        this.node = node;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.parent.context, AppActivity.class);
        intent.putExtra("pkg", this.node.name);
        // FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(268435456);
        this.parent.context.startActivity(intent);
    }
}
