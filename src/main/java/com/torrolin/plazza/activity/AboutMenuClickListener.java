package com.torrolin.plazza.activity;

import android.view.View;

/**
 * Opens the about screen's drawer on click and does nothing else.
 */
class AboutMenuClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutMenuClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openDrawer();
    }
}
