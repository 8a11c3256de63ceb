/*
 * Click handler that expands or collapses the third folding text block of AppActivity through
 * toggleExpand.
 */
package com.torrolin.plazza.activity;

import android.view.View;

class AppExpandThirdClickListener implements View.OnClickListener {
    final AppActivity activity;

    AppExpandThirdClickListener(AppActivity appActivity) {
        activity = appActivity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleExpand(activity.binding.thirdFoldText, activity.binding.thirdFoldToggle);
    }
}
