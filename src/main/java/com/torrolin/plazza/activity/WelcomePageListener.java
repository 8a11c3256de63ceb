package com.torrolin.plazza.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.torrolin.plazza.R;

/**
 * Page-change listener in which only onPageSelected(position) acts; the other two callbacks are
 * empty.
 */
class WelcomePageListener implements ViewPager.OnPageChangeListener {
    final WelcomeActivity activity;

    WelcomePageListener(final WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // The dots are redrawn on every page change, and the last page is length - 1 (page 3 of
        // four slides).
        activity.addDots(position);
        if (position == activity.slideLayouts.length - 1) {
            // last page: button shows start text and skip is hidden
            activity.nextButton.setText(activity.getString(R.string.start));
            activity.skipButton.setVisibility(View.GONE);
        } else {
            // still pages are left
            activity.nextButton.setText(activity.getString(R.string.next));
            activity.skipButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
