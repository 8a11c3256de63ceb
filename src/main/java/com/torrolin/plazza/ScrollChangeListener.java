package com.torrolin.plazza;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * The bottom bar of option buttons gives way while the page scrolls down and comes back when it
 * scrolls up.
 */
class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
	final NodeActivity activity;
	int lastScrollY = 0;

	ScrollChangeListener(NodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollChanged() {
		int scrollY = activity.scrollView.getScrollY();
		if (scrollY != lastScrollY)
			activity.bottomBar.setVisibility(scrollY > lastScrollY ? View.GONE : View.VISIBLE);
		lastScrollY = scrollY;
	}
}
