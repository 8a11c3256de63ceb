/*
 * Tap handler whose only action is to finish the UpdateActivity.
 */
package com.torrolin.plazza.activity;

import android.view.View;

class UpdateCloseListener implements View.OnClickListener {
    final UpdateActivity activity;

    UpdateCloseListener(final UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.finish();
    }
}
