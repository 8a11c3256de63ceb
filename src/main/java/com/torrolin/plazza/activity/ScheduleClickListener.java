/*
 * Handles a tap on a schedule control. Below API 11 it shows a not-compatible toast. When
 * isThemeSet is false it asks for login. Otherwise onExternalStorageGranted runs only if
 * checkPermissions with request code 2 returns true.
 */
package com.torrolin.plazza.activity;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.torrolin.plazza.R;

class ScheduleClickListener implements View.OnClickListener {
    final AppActivity app;

    ScheduleClickListener(AppActivity activity) {
        app = activity;
    }

    @Override public void onClick(View v) {
        if (Build.VERSION.SDK_INT < 11)
            Toast.makeText(app, app.getString(R.string.NotCompatible3), Toast.LENGTH_SHORT).show();
        else if (!app.app2.isThemeSet())
            app.showLogin(app.getString(R.string.RequireLoginToDownload));
        else if (app.checkPermissions(BaseActivity.permissions, 2))
            app.onExternalStorageGranted();
    }
}
