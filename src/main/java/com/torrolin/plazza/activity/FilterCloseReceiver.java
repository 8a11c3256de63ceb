/*
 * Closes the filter screen on any broadcast it is registered for; the intent is not inspected, so
 * any matching action ends the activity.
 */
package com.torrolin.plazza.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FilterCloseReceiver extends BroadcastReceiver {

    final FilterActivity owner;

    FilterCloseReceiver(FilterActivity filterActivity) {
        owner = filterActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.finish();
    }
}
