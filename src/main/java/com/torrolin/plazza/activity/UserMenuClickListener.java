package com.torrolin.plazza.activity;

import android.view.View;

class UserMenuClickListener implements View.OnClickListener {
    final UserActivity activity;

    UserMenuClickListener(final UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // Only opens the drawer; this handler refreshes nothing.
        activity.openDrawer();
    }
}
