/*
 * Opens UpdateActivity with type 2 from the header row's button, adding the new-task flag because
 * the adapter's context may not be an Activity.
 */
package com.torrolin.plazza.util;

import android.content.Intent;
import android.view.View;

import com.torrolin.plazza.activity.UpdateActivity;

class OpenUpdateListener implements View.OnClickListener {
    final UpdateAdapter adapter;

    OpenUpdateListener(UpdateAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, UpdateActivity.class);
        intent.putExtra("type", 2);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
