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
        activity.app.settings.setBeep(activity.binding.beep.isChecked() ? 1 : 0);
        activity.app.settings.setBackup(activity.binding.backup.isChecked() ? 1 : 0);
        activity.app.settings.setShowIcon(activity.binding.showicon.isChecked() ? 1 : 0);
        activity.app.settings.setNoImg(activity.binding.noimg.isChecked() ? 1 : 0);
        activity.app.settings.setShortcut(activity.binding.shortcut.isChecked() ? 1 : 0);
        // Alarms are touched only when the checkbox differs from scheduleMode, so saving unchanged
        // settings neither re-arms nor cancels them.
        if (activity.scheduleMode != (activity.binding.schedule.isChecked() ? 1 : 0)) {
            activity.app.settings.setScheduleEnabled(activity.binding.schedule.isChecked() ? 1 : 0);
            if (activity.binding.schedule.isChecked()) {
                util.scheduleDownloadAlarms(activity, activity.app);
                Toast.makeText(activity, activity.getString(R.string.ScheduleSetted), Toast.LENGTH_SHORT).show();
            } else {
                util.cancelAlarm(activity, StartDownloadReceiver.class, 43241);
                util.cancelAlarm(activity, StopDownloadReceiver.class, 43242);
                Toast.makeText(activity, activity.getString(R.string.ScheduleCanceled), Toast.LENGTH_SHORT).show();
            }
        }
        // This comparison must run before setLang below, or both values would always match and
        // the client would never be reset.
        if (activity.langMode != activity.app.settings.getLang())
            ApiClient.reset();
        activity.app.settings.setLang(activity.langMode);
        // When checked, a root check starts; the auto-sync setting is written here only when
        // unchecked.
        if (activity.binding.autoinstall.isChecked())
            activity.app.checkRootAsync();
        else
            activity.app.settings.setAutoInstall(0);
        activity.app.settings.setSysUpdate(activity.binding.sysupdate.isChecked() ? 1 : 0);
        activity.app.settings.setDiffInstall(activity.installMode);
        activity.app.settings.setCheck(activity.checkMode);
        activity.updateNodeCount();
        activity.finish();
    }
}
