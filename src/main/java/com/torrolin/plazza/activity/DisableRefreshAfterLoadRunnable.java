/*
 * Turns off pull-to-refresh after a page is appended. It is posted after showList's
 * StopRefreshRunnable, so it runs later and its setting wins.
 */
package com.torrolin.plazza.activity;

class DisableRefreshAfterLoadRunnable implements Runnable {
    final NextPageCallback callback;

    DisableRefreshAfterLoadRunnable(NextPageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.fragment.binding.swipeRefresh.setEnabled(false);
    }
}
