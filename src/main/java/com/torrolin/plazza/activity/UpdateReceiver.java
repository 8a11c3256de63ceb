/*
 * Broadcast receiver that refreshes the UpdateActivity's list by calling notifyDataSetChanged on
 * updateAdapter. The null check skips broadcasts that arrive before the adapter exists.
 */
package com.torrolin.plazza.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UpdateReceiver extends BroadcastReceiver {
    final UpdateActivity activity;

    UpdateReceiver(final UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.updateAdapter != null)
            activity.updateAdapter.notifyDataSetChanged();
    }
}
