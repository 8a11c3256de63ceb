/*
 * Asks for Yes/No confirmation on the UpdateActivity before a forced update check. Yes goes to
 * UpdateCheckConfirmListener, which sends the check broadcast, and No goes to
 * UpdateCheckCancelListener, which does nothing. Both receive this listener as owner.
 */
package com.torrolin.plazza.activity;

import android.app.AlertDialog;
import android.view.View;

import com.torrolin.plazza.R;

class UpdateCheckDialogListener implements View.OnClickListener {
    final UpdateActivity activity;

    UpdateCheckDialogListener(final UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.Alert))
                .setMessage(activity.getString(R.string.SureCheckUpdate))
                .setCancelable(true)
                .setPositiveButton(activity.getString(R.string.Yes), new UpdateCheckConfirmListener(this))
                .setNegativeButton(activity.getString(R.string.No), new UpdateCheckCancelListener(this)).show();
    }
}
