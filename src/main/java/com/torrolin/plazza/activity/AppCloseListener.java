/*
 * Click handler that closes AppActivity by calling finish.
 */
package com.torrolin.plazza.activity;

import android.view.View;

class AppCloseListener implements View.OnClickListener {
    final AppActivity activity;

    AppCloseListener(AppActivity appActivity) {
        activity = appActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
