/*
 * Ok button of the not-found alert: it finishes AppActivity, reached through the AppInfoCallback
 * that built the alert.
 */
package com.torrolin.plazza.activity;

import android.content.DialogInterface;

class AppNotFoundDismissListener implements DialogInterface.OnClickListener {

    final AppInfoCallback outer;

    AppNotFoundDismissListener(AppInfoCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        outer.outer.finish();
    }
}
