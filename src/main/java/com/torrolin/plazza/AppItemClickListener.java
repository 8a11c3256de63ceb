package com.torrolin.plazza;

import android.view.View;
import android.widget.AdapterView;

import com.torrolin.menu.ActionMenu;

/**
 * A tap on an app opens its menu: info and uninstall for the installed apps (type 5), install
 * and uninstall for the other lists.
 */
class AppItemClickListener implements AdapterView.OnItemClickListener {
    final AppListActivity activity;

    AppItemClickListener(AppListActivity appListActivity) {
        activity = appListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActionMenu menu = activity.listType == 5 ? activity.infoMenu : activity.actionMenu;
        menu.setTag(parent.getItemAtPosition(position));
        menu.show(view);
    }
}
