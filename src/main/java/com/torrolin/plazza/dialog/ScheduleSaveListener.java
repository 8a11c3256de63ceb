/*
 * Checks the chosen window when OK is pressed. If the end is later than the start on the same day,
 * it saves the window in the app settings and resets the download alarms. The save path runs in a
 * fixed order: cancel the old alarms if a schedule was on, store the five settings, schedule new
 * alarms, then reset the node and close the dialog.
 */
package com.torrolin.plazza.dialog;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.Toast;

import com.torrolin.plazza.R;
import com.torrolin.plazza.StartDownloadReceiver;
import com.torrolin.plazza.StopDownloadReceiver;
import com.torrolin.plazza.util.util;

class ScheduleSaveListener implements View.OnClickListener {
    final ScheduleDialogFragment owner;
    final NumberPicker fromHour;
    final NumberPicker toHour;
    final NumberPicker fromMinute;
    final NumberPicker toMinute;
    ScheduleSaveListener(ScheduleDialogFragment owner, NumberPicker fromHour, NumberPicker toHour, NumberPicker fromMinute, NumberPicker toMinute) {
        this.owner = owner;
        this.fromHour = fromHour;
        this.toHour = toHour;
        this.fromMinute = fromMinute;
        this.toMinute = toMinute;
    }
    @Override
    public void onClick(View v) {
        // Start and end must fall on the same day, so 22:00 to 01:00 is rejected because 22 > 1.
        if(fromHour.getValue() > toHour.getValue()) {
            Toast.makeText(owner.getActivity(), owner.getString(R.string.ToHourMustBeGreater), Toast.LENGTH_SHORT).show();
        } else if(fromHour.getValue() == toHour.getValue() && fromMinute.getValue() >= toMinute.getValue()){
            Toast.makeText(owner.getActivity(), owner.getString(R.string.ToHourMustBeGreater), Toast.LENGTH_SHORT).show();
        } else {
            // Alarms are only touched when the schedule is off or some field changed; an unchanged
            // window that is still on skips cancel and reschedule.
            if(owner.app.settings.getScheduleEnabled() != 1 || !(fromHour.getValue() == owner.app.settings.getScheduleStartHour() && fromMinute.getValue() == owner.app.settings.getScheduleStartMinute() && toHour.getValue() == owner.app.settings.getScheduleFinishHour() && toMinute.getValue() == owner.app.settings.getScheduleFinishMinute())) {
                // Old alarms are cancelled only while the schedule is enabled, before the new ones
                // are set. Each alarm is cancelled with its own receiver class and request code.
                if(owner.app.settings.getScheduleEnabled() == 1) {
                    //if current flag is on cancel previous schedules
                    util.cancelAlarm(owner.getActivity(), StartDownloadReceiver.class, 43241);
                    util.cancelAlarm(owner.getActivity(), StopDownloadReceiver.class, 43242);
                }
                owner.app.settings.setScheduleEnabled(1);
                owner.app.settings.setScheduleStartHour(fromHour.getValue());
                owner.app.settings.setScheduleStartMinute(fromMinute.getValue());
                owner.app.settings.setScheduleFinishHour(toHour.getValue());
                owner.app.settings.setScheduleFinishMinute(toMinute.getValue());
                // This runs after the settings are stored and receives owner.app, which by now
                // holds the new window.
                util.scheduleDownloadAlarms(owner.getActivity(), owner.app);
            }
            // These last steps run even when nothing changed, so pressing OK on an unchanged
            // window still resets the node and shows the toast.
            owner.app.resetNode(owner.node);
            owner.dialog.dismiss();
            Toast.makeText(owner.getContext(), owner.getString(R.string.WillStartScheduled), Toast.LENGTH_SHORT).show();
        }
    }
}
