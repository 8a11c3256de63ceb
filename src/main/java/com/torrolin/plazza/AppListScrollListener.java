package com.torrolin.plazza;

import android.view.View;
import android.widget.AbsListView;

import com.torrolin.plazza.util.util;

/**
 * The server's lists (types 1 and 2) come ten ids a page: when the last row shows, the next page
 * of ids loads, one at a time, while ids are left.
 */
class AppListScrollListener implements AbsListView.OnScrollListener {
    final AppListActivity activity;
    int page = 1;

    AppListScrollListener(AppListActivity appListActivity) {
        activity = appListActivity;
    }

    /**
     * Back to the first page, for a list loaded again.
     */
    void reset() {
        page = 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if ((activity.listType == 1 || activity.listType == 2) && activity.apps != null && activity.nids != null
                && firstVisibleItem + visibleItemCount >= totalItemCount && !activity.isLoading
                && !activity.hasLoaded && page * 10 < activity.nids.size()) {
            page++;
            activity.hasLoaded = true;
            activity.footerLayout.setVisibility(View.VISIBLE);
            util.executeTask(new AppListLoadTask(activity), "");
        }
    }
}
