/*
 * Decides whether the second text block of AppActivity needs folding, based on its wrapped line
 * count.
 */
package com.torrolin.plazza.activity;

import android.view.View;

class AppSecondFoldRunnable implements Runnable {
    final AppActivity activity;

    AppSecondFoldRunnable(AppActivity appActivity) {
        activity = appActivity;
    }

    @Override
    public void run() {
        // Only valid after layout, since getLineCount is 0 before it; 4 or more lines get folded.
        if (activity.binding.secondFoldText.getLineCount() > 3) {
            // The tag is set before toggleExpand is called, so toggleExpand sees it.
            activity.binding.secondFoldText.setTag("1");
            activity.toggleExpand(activity.binding.secondFoldText, activity.binding.secondFoldToggle);
            return;
        }
        // With 3 lines or fewer there is nothing to fold, so the toggle is hidden.
        activity.binding.secondFoldToggle.setVisibility(View.GONE);
    }
}
