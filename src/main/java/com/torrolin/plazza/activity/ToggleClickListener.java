/*
 * Click handler for a CheckedTextView that flips its checked state and sets keepOpen on the
 * preference activity.
 */
package com.torrolin.plazza.activity;

import android.view.View;
import android.widget.CheckedTextView;

class ToggleClickListener implements View.OnClickListener {
    final PrefActivity activity;
    ToggleClickListener(PrefActivity frag)
    {
        activity=frag;
    }

    @Override
    public void onClick(View view) {
        ((CheckedTextView)view).toggle();
        activity.keepOpen=true;
    }
}
