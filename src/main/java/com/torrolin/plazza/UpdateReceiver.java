package com.torrolin.plazza;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears "plazza_nrofupdate_callback", which MyApp sends when the update list changes, and has the
 * front screen set up its views again, which shows the new count on the badge.
 */
class UpdateReceiver extends BroadcastReceiver {
	final FrontActivity activity;

	UpdateReceiver(FrontActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.initViews();
	}
}
