/*
 * Click handler for a NodeAdapter row. It starts AppActivity from the adapter's context and passes
 * the row's whole Node as the "node" extra.
 */
package com.torrolin.plazza.util;

import android.content.Intent;
import android.view.View;

import com.torrolin.plazza.activity.AppActivity;
import com.torrolin.plazza.model.Node;

class NodeDetailListener implements View.OnClickListener {
    final NodeAdapter parent;
    final Node node;

    NodeDetailListener(NodeAdapter nodeAdapter, Node node) {
        this.parent = nodeAdapter;
        this.node = node;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.parent.context, AppActivity.class);
        // Putting the Node object itself compiles only because Node is Parcelable or Serializable.
        intent.putExtra("node", this.node);
        this.parent.context.startActivity(intent);
    }
}
