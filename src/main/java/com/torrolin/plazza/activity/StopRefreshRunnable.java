/*
 * Posted by showList to stop the pull spinner and re-enable the gesture once any earlier posted
 * ShowRefreshRunnable has run.
 */
package com.torrolin.plazza.activity;

class StopRefreshRunnable implements Runnable {
    final NodeListFragment fragment;

    StopRefreshRunnable(NodeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.binding.swipeRefresh.setRefreshing(false);
        this.fragment.binding.swipeRefresh.setEnabled(true);
    }
}
