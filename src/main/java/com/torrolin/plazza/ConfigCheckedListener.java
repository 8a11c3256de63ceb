package com.torrolin.plazza;

import android.widget.CompoundButton;

/**
 * A settings choice: when its radio button is checked, the choice is stored at once.
 */
abstract class ConfigCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ConfigActivity activity;

    ConfigCheckedListener(ConfigActivity configActivity) {
        activity = configActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked)
            store();
    }

    abstract void store();
}
