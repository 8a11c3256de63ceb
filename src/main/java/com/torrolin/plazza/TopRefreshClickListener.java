package com.torrolin.plazza;

/**
 * The refresh button at the top: loads the list again.
 */
class TopRefreshClickListener extends RefreshClickListener {
    TopRefreshClickListener(AppListActivity appListActivity) {
        super(appListActivity);
    }
}
