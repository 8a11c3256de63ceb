/*
 * Shows the pull spinner for a next-page load and disables the pull gesture, so no second refresh
 * can start in the meantime.
 */
package com.torrolin.plazza.activity;

class ShowRefreshRunnable implements Runnable {
    final NodeListFragment fragment;

    ShowRefreshRunnable(NodeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.binding.swipeRefresh.setEnabled(false);
        this.fragment.binding.swipeRefresh.setRefreshing(true);
    }
}
