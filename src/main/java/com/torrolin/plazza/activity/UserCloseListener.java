/*
 * Tap handler whose only action is to finish the UserActivity.
 */
package com.torrolin.plazza.activity;

import android.view.View;

class UserCloseListener implements View.OnClickListener {
    final UserActivity activity;

    UserCloseListener(final UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.finish();
    }
}
