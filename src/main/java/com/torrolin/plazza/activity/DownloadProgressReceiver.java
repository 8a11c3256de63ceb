/*
 * Receives download progress broadcasts and forwards progress and speed to AppActivity when the
 * nid matches the shown node.
 */
package com.torrolin.plazza.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadProgressReceiver extends BroadcastReceiver {

	final AppActivity outer;

	DownloadProgressReceiver(AppActivity outer) {
		this.outer = outer;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			final int nid = intent.getIntExtra("nid", 0);
			final int progress = intent.getIntExtra("progress", 0);
			// A negative speed such as -1 passes false as the first argument; a missing or
			// unparsable speed throws, and the catch drops the broadcast.
			double hSpeed = Double.parseDouble(intent.getStringExtra("speed"));
			if (outer.node.nid == nid)
				outer.updateDownloadState(hSpeed >= 0.0, progress, hSpeed);
		} catch (Exception ignore) {
		}
	}
}
