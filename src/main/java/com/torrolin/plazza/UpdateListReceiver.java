package com.torrolin.plazza;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears "plazza_nrofupdate_callback", which MyApp sends once an update check's rows are written,
 * and shows the older updates screen's list again while it is open.
 */
class UpdateListReceiver extends BroadcastReceiver {
	final UpdateActivity activity;

	UpdateListReceiver(UpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.reloadList();
	}
}
