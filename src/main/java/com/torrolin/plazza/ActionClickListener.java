package com.torrolin.plazza;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.provider.Settings;

import com.torrolin.menu.ActionMenu;

/**
 * The installed-apps action menu: id 1 asks the system to uninstall the app, id 2 opens its
 * system info page. Both are started for a result, so the list reloads when they return.
 */
class ActionClickListener implements ActionMenu.OnActionItemClickListener {
    final AppActivity activity;

    ActionClickListener(AppActivity appActivity) {
        activity = appActivity;
    }

    @Override
    public void onItemClick(ActionMenu source, int pos, int actionId) {
        Uri app = Uri.parse("package:" + ((ApplicationInfo) source.getTag()).packageName);
        if (actionId == 1)
            activity.startActivityForResult(new Intent(Intent.ACTION_DELETE, app), actionId);
        else if (actionId == 2)
            activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, app), actionId);
    }
}
