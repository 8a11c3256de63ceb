/*
 * Uses activity.getItem(1) as the target page. The pager moves there while that value is below
 * slideLayouts.length. Once the value reaches the length, such as 4 with four slides, the activity
 * finishes instead.
 */
package com.torrolin.plazza.activity;

import android.view.View;

class WelcomeNextListener implements View.OnClickListener {
    final WelcomeActivity activity;

    WelcomeNextListener(final WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        final int current = activity.getItem(1);
        if (current < activity.slideLayouts.length) {
            activity.viewPager.setCurrentItem(current);
        } else {
            activity.finish();
        }
    }
}
