/*
 * Keeps the AppListActivity given at construction and finishes it on any click, whichever view the
 * click came from.
 */
package com.torrolin.plazza;

import android.view.View;

/**
 * The header's action button closes the list.
 */
class ActionButtonClickListener implements View.OnClickListener {
    final AppListActivity activity;

    ActionButtonClickListener(AppListActivity appListActivity) {
        activity = appListActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
