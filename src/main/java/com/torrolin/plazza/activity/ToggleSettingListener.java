/*
 * Toggles the clicked CheckedTextView and sets the PrefActivity's keepOpen flag. The view must be
 * a CheckedTextView or the cast fails.
 */
package com.torrolin.plazza.activity;

import android.view.View;
import android.widget.CheckedTextView;

class ToggleSettingListener implements View.OnClickListener {
    final PrefActivity activity;

    ToggleSettingListener(final PrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        ((CheckedTextView) view).toggle();
        activity.keepOpen = true;
    }
}
