package com.torrolin.plazza.util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid layout with spanCount columns despite the class name; the only change is that
 * canScrollVertically() always returns false.
 */
public class NoScrollLinearLayoutManager extends GridLayoutManager {

	public NoScrollLinearLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
		super(context, spanCount, orientation, reverseLayout);
	}
	
	@Override
	public boolean canScrollVertically() {
		return false;
	}
}
