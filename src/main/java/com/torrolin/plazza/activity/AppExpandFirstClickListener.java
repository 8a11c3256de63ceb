/*
 * Click handler that expands or collapses the first folding text block of AppActivity through its
 * toggleExpand method.
 */
package com.torrolin.plazza.activity;

import android.view.View;

class AppExpandFirstClickListener implements View.OnClickListener {
    final AppActivity activity;

    AppExpandFirstClickListener(AppActivity appActivity) {
        activity = appActivity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleExpand(activity.binding.firstFoldText, activity.binding.firstFoldToggle);
    }
}
