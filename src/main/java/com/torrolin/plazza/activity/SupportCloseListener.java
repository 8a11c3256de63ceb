/*
 * Tap handler whose only action is to finish the SupportActivity.
 */
package com.torrolin.plazza.activity;

import android.view.View;

class SupportCloseListener implements View.OnClickListener {
    final SupportActivity activity;

    SupportCloseListener(final SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.finish();
    }
}
