/*
 * Asks the fragment for its next page when a downward scroll brings the last item into view,
 * unless every page is loaded or a request is in flight. The cast also works for the fragment's
 * GridLayoutManager, which is a subclass of LinearLayoutManager.
 */
package com.torrolin.plazza.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class InfiniteScrollListener extends RecyclerView.OnScrollListener {
    final NodeListFragment fragment;
    int firstVisible;
    int totalItems;
    int childCount;

    public InfiniteScrollListener(NodeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // only react while scrolling down
        if (dy > 0) {
            LinearLayoutManager li = (LinearLayoutManager) recyclerView.getLayoutManager();
            this.firstVisible = li.findFirstVisibleItemPosition();
            this.totalItems = li.getItemCount();
            this.childCount = li.getChildCount();
            // For example, a first visible position of 16 with 4 children shown and 20 items gives
            // 20 >= 20, so the next page loads.
            if (!this.fragment.allLoaded && !this.fragment.loading && this.firstVisible + this.childCount >= this.totalItems) {
                this.fragment.loadNextPage();
            }
        }
    }
}
