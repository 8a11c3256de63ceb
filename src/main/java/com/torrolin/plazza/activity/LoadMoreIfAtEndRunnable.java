/*
 * Posted after a new adapter is bound. If the last item already shows, the list cannot scroll and
 * the scroll listener would never fire, so the next page is asked for here.
 */
package com.torrolin.plazza.activity;

import android.support.v7.widget.LinearLayoutManager;

class LoadMoreIfAtEndRunnable implements Runnable {
    final NodeListFragment fragment;

    LoadMoreIfAtEndRunnable(NodeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        LinearLayoutManager li = (LinearLayoutManager) this.fragment.binding.grid.getLayoutManager();
        if (li.findLastVisibleItemPosition() >= li.getItemCount() - 1 && !this.fragment.allLoaded.booleanValue()) {
            this.fragment.loadNextPage();
        }
    }
}
