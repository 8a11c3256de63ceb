/*
 * Closes the schedule dialog from its negative button and leaves the stored schedule settings and
 * alarms untouched.
 */
package com.torrolin.plazza.dialog;

import android.view.View;

class ScheduleCancelListener implements View.OnClickListener {
    final ScheduleDialogFragment owner;
    ScheduleCancelListener(ScheduleDialogFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
