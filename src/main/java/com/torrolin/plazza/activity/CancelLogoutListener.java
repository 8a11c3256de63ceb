/*
 * Handles the No button of the logout question. Its onClick changes no state, so the dialog simply
 * closes.
 */
package com.torrolin.plazza.activity;

import android.content.DialogInterface;

class CancelLogoutListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    CancelLogoutListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
