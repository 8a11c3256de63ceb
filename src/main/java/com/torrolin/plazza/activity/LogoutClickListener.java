/*
 * Logs the user out on Yes. It sets the uid to "0", clears tempData, rebuilds and closes the
 * drawer, then starts MainActivity in a new task with the old task cleared, so back cannot return
 * to screens from before the logout.
 */
package com.torrolin.plazza.activity;

import android.content.DialogInterface;
import android.content.Intent;

class LogoutClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    LogoutClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.app.setUid("0");
        this.activity.app.tempData.Clear();
        this.activity.refreshDrawer();
        this.activity.closeDrawer();
        dialog.dismiss();

        Intent i = new Intent(this.activity, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.activity.startActivity(i);
    }
}
