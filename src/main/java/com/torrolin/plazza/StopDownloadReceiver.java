/*
 * When its alarm fires with scheduling enabled, it pauses the downloads the schedule started.
 * Otherwise it cancels both alarms by the same request codes as StartDownloadReceiver.
 */
package com.torrolin.plazza;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.torrolin.plazza.util.AppConfig;
import com.torrolin.plazza.util.util;

public class StopDownloadReceiver extends BroadcastReceiver {
	MyApp app;	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (AppConfig.debugLogging) {
			Toast.makeText(context, "StopDownloadReceiver is being executed !",
					Toast.LENGTH_SHORT).show();
		}
		app = (MyApp) context.getApplicationContext();
		if (MyApp.settings.getScheduleEnabled() == 1) {
			// Clears the scheduled flag, pauses running rows marked rand 5 and sends
			// DownloadService the kill intent.
			app.pauseScheduled();
		} else {
			util.cancelAlarm(context, StartDownloadReceiver.class,
					43241);
			util.cancelAlarm(context, StopDownloadReceiver.class,
					43242);
		}
	}
}
