/*
 * Closes the AboutActivity it was built with by finishing that activity when its view is clicked.
 */
package com.torrolin.plazza.activity;

import android.view.View;

class AboutCloseListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutCloseListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.finish();
    }
}
