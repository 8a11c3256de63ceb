/*
 * A click on the theme label opens the config screen's theme dialog.
 */
package com.torrolin.plazza;

import android.view.View;

/**
 * Opens the theme dialog.
 */
class ThemeLabelClickListener implements View.OnClickListener {
    final ConfigActivity activity;

    ThemeLabelClickListener(ConfigActivity configActivity) {
        activity = configActivity;
    }

    @Override
    public void onClick(View v) {
        // ThemeNameClickListener inherits this same action.
        activity.showThemeDialog();
    }
}
