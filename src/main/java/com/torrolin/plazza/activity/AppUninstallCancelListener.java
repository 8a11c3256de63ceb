/*
 * Negative-button handler for the uninstall confirmation; choosing No only closes the dialog.
 */
package com.torrolin.plazza.activity;

import android.content.DialogInterface;

class AppUninstallCancelListener implements DialogInterface.OnClickListener {
    /**
     * Stored but not read by onClick.
     */
    final AppUninstallClickListener parent;

    AppUninstallCancelListener(AppUninstallClickListener uninstallClickListener) {
        parent = uninstallClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
