package com.torrolin.stickiez;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The older app page's scroll view. The page calls only ScrollView's own members (scroll bar
 * side, scroll listener), so it adds nothing to them.
 */
public class StickyScrollView extends ScrollView {

	public StickyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
