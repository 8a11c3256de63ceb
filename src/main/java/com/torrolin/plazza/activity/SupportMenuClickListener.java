package com.torrolin.plazza.activity;

import android.view.View;

class SupportMenuClickListener implements View.OnClickListener {
    final SupportActivity activity;

    SupportMenuClickListener(final SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // Only opens the drawer; nothing is submitted here.
        activity.openDrawer();
    }
}
