package com.torrolin.plazza;

import android.view.View;

/**
 * The first header action closes the settings; each setting was stored when it changed.
 */
class ConfigFirstActionListener implements View.OnClickListener {
    final ConfigActivity activity;

    ConfigFirstActionListener(ConfigActivity configActivity) {
        activity = configActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
