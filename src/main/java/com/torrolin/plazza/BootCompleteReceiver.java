/*
 * Schedules a repeating wall-clock alarm that sends UpdateChecker a broadcast at once and then
 * every 36 hours, three half days. It then has util.scheduleDownloadAlarms set the download
 * alarms. The intent's action isn't checked.
 */
package com.torrolin.plazza;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.torrolin.plazza.util.AppConfig;
import com.torrolin.plazza.util.util;

public class BootCompleteReceiver extends BroadcastReceiver {
	private PendingIntent updateIntent;
	private AlarmManager alarmManager;
	MyApp app;
	
	@Override
	public void onReceive(final Context context, Intent intent) {
		if (AppConfig.debugLogging) {
			Toast.makeText(context, "BootCompleteReceiver is being executed !",
					Toast.LENGTH_SHORT).show();
		}
		app = (MyApp) context.getApplicationContext();
		// The fixed request code 4324 with FLAG_UPDATE_CURRENT gives the same PendingIntent on
		// each run, so setRepeating replaces the earlier alarm instead of adding another.
		updateIntent = PendingIntent.getBroadcast(context, 4324, new Intent(
				context, UpdateChecker.class), PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis(),
				AlarmManager.INTERVAL_HALF_DAY * 3, updateIntent);
		util.scheduleDownloadAlarms(context, app);
	}
}
