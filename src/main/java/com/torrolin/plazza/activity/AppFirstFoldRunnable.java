/*
 * Decides whether the first text block of AppActivity needs folding at all, based on how many
 * lines it wraps to.
 */
package com.torrolin.plazza.activity;

import android.view.View;

class AppFirstFoldRunnable implements Runnable {
    final AppActivity activity;

    AppFirstFoldRunnable(AppActivity appActivity) {
        activity = appActivity;
    }

    @Override
    public void run() {
        // getLineCount is 0 until the TextView is laid out, so this has to run after layout; a
        // text of 4 or more lines gets folded.
        if (activity.binding.firstFoldText.getLineCount() > 3) {
            // The tag "1" is set before toggleExpand is called, so toggleExpand sees that value.
            activity.binding.firstFoldText.setTag("1");
            activity.toggleExpand(activity.binding.firstFoldText, activity.binding.firstFoldToggle);
            return;
        }
        // Text of 3 lines or fewer fits, so the toggle is hidden.
        activity.binding.firstFoldToggle.setVisibility(View.GONE);
    }
}
