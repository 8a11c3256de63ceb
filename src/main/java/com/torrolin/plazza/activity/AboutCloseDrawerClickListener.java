package com.torrolin.plazza.activity;

import android.view.View;

/**
 * Opens the about screen's drawer on click and does nothing else.
 */
class AboutCloseDrawerClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutCloseDrawerClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openDrawer();
    }
}
