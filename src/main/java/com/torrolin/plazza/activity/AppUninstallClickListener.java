/*
 * Asks the user to confirm before uninstalling the node's app.
 */
package com.torrolin.plazza.activity;

import android.app.AlertDialog;
import android.view.View;

import com.torrolin.plazza.R;

class AppUninstallClickListener implements View.OnClickListener {
    final AppActivity activity;

    AppUninstallClickListener(AppActivity appActivity) {
        activity = appActivity;
    }

    @Override
    public void onClick(View view) {
        // Yes goes to UninstallClickListener and No to AppUninstallCancelListener;
        // setCancelable(true) lets back or an outside tap dismiss the dialog as well.
        new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.Alert)).setMessage(activity.getString(R.string.SureUninstall)).setCancelable(true).setPositiveButton(activity.getString(R.string.Yes), new UninstallClickListener(this)).setNegativeButton(activity.getString(R.string.No), new AppUninstallCancelListener(this)).show();
    }
}
