package com.torrolin.plazza;

import android.app.Activity;
import android.view.View;

/**
 * Loads the list again from its first page, with a new count of tries: the same reset as when a
 * started screen returns. Nothing happens while a load runs.
 */
class RefreshClickListener implements View.OnClickListener {
    final AppListActivity activity;

    RefreshClickListener(AppListActivity appListActivity) {
        activity = appListActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isLoading)
            return;
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.errorLayout.setVisibility(View.GONE);
        activity.onActivityResult(0, Activity.RESULT_OK, null);
    }
}
