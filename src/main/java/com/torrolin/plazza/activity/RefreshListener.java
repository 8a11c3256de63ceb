/*
 * On a pull, drops the current nodes and restarts from page 1 through refresh, which ignores the
 * pull while a request is running.
 */
package com.torrolin.plazza.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final NodeListFragment fragment;

    RefreshListener(NodeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.nodes = null;
        this.fragment.refresh();
    }
}
