/*
 * Tap handler whose only action is to finish the WelcomeActivity.
 */
package com.torrolin.plazza.activity;

import android.view.View;

class WelcomeCloseListener implements View.OnClickListener {
    final WelcomeActivity activity;

    WelcomeCloseListener(final WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.finish();
    }
}
