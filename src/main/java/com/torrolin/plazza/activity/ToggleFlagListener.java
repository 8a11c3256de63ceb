/*
 * Flips the tapped CheckedTextView's checked state and sets the PrefActivity's keepOpen flag. A
 * view of any other type throws ClassCastException.
 */
package com.torrolin.plazza.activity;

import android.view.View;
import android.widget.CheckedTextView;

class ToggleFlagListener implements View.OnClickListener {
    final PrefActivity activity;

    ToggleFlagListener(final PrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        ((CheckedTextView) view).toggle();
        activity.keepOpen = true;
    }
}
