/*
 * Flips a CheckedTextView's checked state and then marks the PrefActivity with keepOpen = true.
 * Any non-CheckedTextView view makes the cast throw.
 */
package com.torrolin.plazza.activity;

import android.view.View;
import android.widget.CheckedTextView;

class TogglePrefListener implements View.OnClickListener {
    final PrefActivity activity;

    TogglePrefListener(final PrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        ((CheckedTextView) view).toggle();
        activity.keepOpen = true;
    }
}
