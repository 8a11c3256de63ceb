/*
 * Opens a cancelable Yes/No confirmation before clearing history. The confirm listener does the
 * clearing and the cancel listener does nothing. Both get this object as owner so they can reach
 * the PrefActivity.
 */
package com.torrolin.plazza.activity;

import android.app.AlertDialog;
import android.view.View;

import com.torrolin.plazza.R;

class ClearHistoryClickListener implements View.OnClickListener {
    final PrefActivity activity;

    ClearHistoryClickListener(final PrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.Alert))
                .setMessage(activity.getString(R.string.SureClearHistory))
                .setCancelable(true)
                .setPositiveButton(activity.getString(R.string.Yes), new ClearHistoryConfirmListener(this))
                .setNegativeButton(activity.getString(R.string.No), new ClearHistoryCancelListener(this)).show();
    }
}
