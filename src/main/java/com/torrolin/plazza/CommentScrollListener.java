package com.torrolin.plazza;

import android.widget.AbsListView;

import com.torrolin.plazza.util.util;

/**
 * Loads the next page of comments when the list is scrolled to its last row, unless a page is
 * loading or the last page has come.
 */
class CommentScrollListener implements AbsListView.OnScrollListener {
	final CommentActivity activity;

	CommentScrollListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
				&& !activity.isBusy && !activity.commentsLoaded)
			util.executeTask(new CommentLoadTask(activity), "" + (activity.page + 1));
	}
}
