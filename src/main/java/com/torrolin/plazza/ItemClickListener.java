package com.torrolin.plazza;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.AdapterView;

import com.torrolin.plazza.util.util;

/**
 * A tap on an installed app opens it through its launcher activity; an app without one is left.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final AppActivity activity;

    ItemClickListener(AppActivity appActivity) {
        activity = appActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ApplicationInfo info = (ApplicationInfo) parent.getItemAtPosition(position);
        Intent launch = util.getLaunchIntent(activity.getPackageManager(), info.packageName);
        if (launch != null)
            activity.startActivity(launch);
    }
}
