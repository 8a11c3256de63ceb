/*
 * Opens the AppActivity screen for a row's package: the Node's name goes in the "pkg" extra, and
 * NEW_TASK lets the adapter's context start it even when that context is not an Activity.
 */
package com.torrolin.plazza.util;

import android.content.Intent;
import android.view.View;

import com.torrolin.plazza.activity.AppActivity;
import com.torrolin.plazza.model.Node;

class OpenAppClickListener implements View.OnClickListener {
    final AppListAdapter adapter;
    final Node app;

    OpenAppClickListener(AppListAdapter appListAdapter, Node s) {
        this.adapter = appListAdapter;
        this.app = s;
    }

    @Override
    public void onClick(View v) {
        Intent r = new Intent(adapter.context, AppActivity.class);
        r.putExtra("pkg", app.name);
        r.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(r);

    }
}
