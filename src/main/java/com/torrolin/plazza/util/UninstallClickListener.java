/*
 * Click handler that asks the system to uninstall the row's package with an ACTION_DELETE intent
 * for "package:<name>". The intent is started for a result with the request code given at
 * construction, and the adapter's context must be an Activity for the cast to work.
 */
package com.torrolin.plazza.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torrolin.plazza.model.Node;

class UninstallClickListener implements View.OnClickListener {
    final NotUpdateAdapter parent;
    final Node node;
    final int requestCode;

    UninstallClickListener(NotUpdateAdapter notUpdateAdapter, Node node, int i) {
        this.parent = notUpdateAdapter;
        this.node = node;
        this.requestCode = i;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("android.intent.action.DELETE", Uri.parse("package:".concat(this.node.name)));
        // Recorded on the shared app object before launch. Each click overwrites it, so only the
        // latest package is kept.
        this.parent.app.uninstallPkg = node.name;
        ((Activity) this.parent.context).startActivityForResult(intent, requestCode);
    }
}
