/*
 * Decides whether the third text block of AppActivity needs folding, based on its wrapped line
 * count.
 */
package com.torrolin.plazza.activity;

import android.view.View;

class AppThirdFoldRunnable implements Runnable {
    final AppActivity activity;

    AppThirdFoldRunnable(AppActivity appActivity) {
        activity = appActivity;
    }

    @Override
    public void run() {
        // getLineCount is only meaningful after layout; 4 or more lines get folded.
        if (activity.binding.thirdFoldText.getLineCount() > 3) {
            // The tag "1" is set before toggleExpand is called.
            activity.binding.thirdFoldText.setTag("1");
            activity.toggleExpand(activity.binding.thirdFoldText, activity.binding.thirdFoldToggle);
            return;
        }
        // Text that fits in 3 lines needs no toggle, so it is hidden.
        activity.binding.thirdFoldToggle.setVisibility(View.GONE);
    }
}
