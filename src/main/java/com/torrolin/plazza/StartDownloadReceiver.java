/*
 * When its alarm fires with scheduling enabled (1), it starts the next scheduled download.
 * Otherwise it cancels both the start and stop alarms, by request codes 43241 and 43242, which
 * must match those used to set them.
 */
package com.torrolin.plazza;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.torrolin.plazza.util.AppConfig;
import com.torrolin.plazza.util.util;

public class StartDownloadReceiver extends BroadcastReceiver {
	MyApp app;
		
	@Override
	public void onReceive(Context context, Intent intent) {
		app = (MyApp) context.getApplicationContext();
		if (AppConfig.debugLogging) {
			Toast.makeText(context, "StartDownloadReceiver is being executed !", Toast.LENGTH_SHORT).show();
		}
		if (MyApp.settings.getScheduleEnabled() == 1) {
			// If nothing is scheduled, startScheduled turns the schedule setting off itself.
			app.startScheduled();
		} else {
			util.cancelAlarm(context, StartDownloadReceiver.class,
					43241);
			util.cancelAlarm(context, StopDownloadReceiver.class,
					43242);
		}
	}
}
