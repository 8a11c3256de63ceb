/*
 * A Scroller with a decelerating curve whose five-argument startScroll always runs for 350 ms, so
 * a scroll of any distance takes the same time.
 */
package com.torrolin.plazza.util;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

public class SlowScroller extends Scroller {
    final NonSwipeableViewPager pager;

    public SlowScroller(NonSwipeableViewPager pager, Context context) {
        super(context, new DecelerateInterpolator());
        this.pager = pager;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, 350);
    }
}
