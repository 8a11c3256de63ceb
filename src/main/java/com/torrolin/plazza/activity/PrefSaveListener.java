package com.torrolin.plazza.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.torrolin.plazza.R;
import com.torrolin.plazza.StartDownloadReceiver;
import com.torrolin.plazza.StopDownloadReceiver;
import com.torrolin.plazza.api.ApiClient;
import com.torrolin.plazza.util.util;

/**
 * Dialog handler that copies every checkbox on the preference screen into app settings, then
 * updates the node count and closes the activity.
 */
class PrefSaveListener implements DialogInterface.OnClickListener {
    final PrefActivity activity;

    PrefSaveListener(final PrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        activity.app.settings.reset();
        activity.app.settings.setOptionG(activity.binding.optionGCheck.isChecked() ? 1 : 0);
        activity.app.settings.setOptionF(activity.binding.optionFCheck.isChecked() ? 1 : 0);
        activity.app.settings.setOptionH(activity.binding.optionHCheck.isChecked() ? 1 : 0);
        activity.app.settings.setOptionO(activity.binding.optionOCheck.isChecked() ? 1 : 0);
        activity.app.settings.setOptionG2(activity.binding.optionG2Check.isChecked() ? 1 : 0);
        // Alarms are touched only when the checkbox differs from notifyMode, so saving unchanged
        // settings neither re-arms nor cancels them.
        if (activity.notifyMode != (activity.binding.scheduleCheck.isChecked() ? 1 : 0)) {
            activity.app.settings.setScheduled(activity.binding.scheduleCheck.isChecked() ? 1 : 0);
            if (activity.binding.scheduleCheck.isChecked()) {
                util.scheduleDownloadAlarms(activity, activity.app);
                Toast.makeText(activity, activity.getString(R.string.ScheduleSetted), Toast.LENGTH_SHORT).show();
            } else {
                util.cancelAlarm(activity, StartDownloadReceiver.class, 43241);
                util.cancelAlarm(activity, StopDownloadReceiver.class, 43242);
                Toast.makeText(activity, activity.getString(R.string.ScheduleCanceled), Toast.LENGTH_SHORT).show();
            }
        }
        // This comparison must run before setWifiMode below, or both values would always match and
        // the client would never be reset.
        if (activity.wifiMode != activity.app.settings.getWifiMode())
            ApiClient.reset();
        activity.app.settings.setWifiMode(activity.wifiMode);
        // When checked, a refresh starts; the auto-sync setting is written here only when
        // unchecked.
        if (activity.binding.autoSyncCheck.isChecked())
            activity.app.refreshAsync();
        else
            activity.app.settings.setAutoSync(0);
        activity.app.settings.setOptionI(activity.binding.optionICheck.isChecked() ? 1 : 0);
        activity.app.settings.setSortMode(activity.sortMode);
        activity.app.settings.setPushMode(activity.pushMode);
        activity.updateNodeCount();
        activity.finish();
    }
}
