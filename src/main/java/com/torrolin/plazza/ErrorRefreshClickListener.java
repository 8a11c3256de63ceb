package com.torrolin.plazza;

/**
 * The error view's retry button: loads the list again.
 */
class ErrorRefreshClickListener extends RefreshClickListener {
    ErrorRefreshClickListener(AppListActivity appListActivity) {
        super(appListActivity);
    }
}
