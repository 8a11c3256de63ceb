/*
 * Calls updateNodeCount on the owning BaseActivity for every broadcast it receives, without
 * reading the intent.
 */
package com.torrolin.plazza.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UpdateCountReceiver extends BroadcastReceiver {

    final BaseActivity owner;

    UpdateCountReceiver(BaseActivity baseActivity) {
        owner = baseActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.updateNodeCount();
    }
}
