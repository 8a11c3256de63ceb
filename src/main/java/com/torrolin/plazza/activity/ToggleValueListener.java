/*
 * Flips the checked state of the tapped CheckedTextView and sets keepOpen on the PrefActivity. The
 * handler casts the view, so it must be a CheckedTextView.
 */
package com.torrolin.plazza.activity;

import android.view.View;
import android.widget.CheckedTextView;

class ToggleValueListener implements View.OnClickListener {
    final PrefActivity activity;

    ToggleValueListener(final PrefActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        ((CheckedTextView) view).toggle();
        activity.keepOpen = true;
    }
}
