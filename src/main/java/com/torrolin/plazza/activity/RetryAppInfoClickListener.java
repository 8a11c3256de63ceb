/*
 * Retry action of the app-info snackbar: dismisses the snackbar stored on AppActivity, then calls
 * loadNodeInfo to request the node again.
 */
package com.torrolin.plazza.activity;

import android.view.View;

class RetryAppInfoClickListener implements View.OnClickListener {

    final AppInfoCallback outer;

    RetryAppInfoClickListener(AppInfoCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        outer.outer.snackbar.dismiss();
        outer.outer.loadNodeInfo();
    }
}
