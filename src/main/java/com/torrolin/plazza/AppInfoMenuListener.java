package com.torrolin.plazza;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.torrolin.model.Node;

/**
 * The installed app's menu: id 1 opens its system info page, id 2 uninstalls it.
 */
class AppInfoMenuListener extends AppActionMenuListener {
    AppInfoMenuListener(AppListActivity appListActivity) {
        super(appListActivity);
    }

    @Override
    void first(Node node) {
        activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + node.getName())), 1);
    }
}
