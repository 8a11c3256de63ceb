/*
 * Click handler that expands or collapses the second folding text block of AppActivity through
 * toggleExpand.
 */
package com.torrolin.plazza.activity;

import android.view.View;

class AppExpandSecondClickListener implements View.OnClickListener {
    final AppActivity activity;

    AppExpandSecondClickListener(AppActivity appActivity) {
        activity = appActivity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleExpand(activity.binding.secondFoldText, activity.binding.secondFoldToggle);
    }
}
