/*
 * Sends a support request only when checkPermissions(BaseActivity.permissions, 1) returns true, by
 * calling onPhoneStateGranted directly. Otherwise this handler does nothing more.
 */
package com.torrolin.plazza.activity;

import android.view.View;

class SupportSendListener implements View.OnClickListener {
    final SupportActivity activity;

    SupportSendListener(final SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        if (activity.checkPermissions(BaseActivity.permissions, 1))
            activity.onPhoneStateGranted();
    }
}
