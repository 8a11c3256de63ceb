/*
 * Toggles the tapped CheckedTextView and sets keepOpen on the PrefActivity. The cast requires the
 * clicked view to be a CheckedTextView.
 */
package com.torrolin.plazza.activity;

import android.view.View;
import android.widget.CheckedTextView;

class ToggleOptionListener implements View.OnClickListener {
    final PrefActivity activity;

    ToggleOptionListener(final PrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        ((CheckedTextView) view).toggle();
        activity.keepOpen = true;
    }
}
