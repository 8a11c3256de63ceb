package com.torrolin.plazza;

import android.view.View;

import com.torrolin.plazza.util.util;

/**
 * The header button asks the server for updates again.
 */
class UpdatePrimaryButtonListener implements View.OnClickListener {
    final UpdateActivity activity;

    UpdatePrimaryButtonListener(UpdateActivity updateActivity) {
        activity = updateActivity;
    }

    @Override
    public void onClick(View v) {
        util.executeTask(new UpdateLoadTask(activity), "");
    }
}
