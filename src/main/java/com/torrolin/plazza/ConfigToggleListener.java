package com.torrolin.plazza;

import android.view.View;
import android.widget.CheckedTextView;

/**
 * A settings toggle: flips its check mark and stores the new value (1 = on) at once.
 */
abstract class ConfigToggleListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        CheckedTextView toggle = (CheckedTextView) v;
        toggle.toggle();
        store(toggle.isChecked() ? 1 : 0);
    }

    abstract void store(int on);
}
