package com.torrolin.plazza.activity;

import android.view.View;

class UserRefreshListener implements View.OnClickListener {
    final UserActivity activity;

    UserRefreshListener(final UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // Only closes the drawer; this handler refreshes nothing.
        activity.closeDrawer();
    }
}
