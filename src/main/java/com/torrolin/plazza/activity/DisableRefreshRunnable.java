/*
 * Posted by showNodes after showList's StopRefreshRunnable, so pull-to-refresh ends up disabled
 * once a list is bound.
 */
package com.torrolin.plazza.activity;

class DisableRefreshRunnable implements Runnable {
    final NodeListFragment fragment;

    DisableRefreshRunnable(NodeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.binding.swipeRefresh.setEnabled(false);
    }
}
