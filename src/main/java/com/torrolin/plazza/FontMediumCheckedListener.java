/*
 * Once checked, sets fontSize 1 on the settings screen and stores size 1 in the settings.
 */
package com.torrolin.plazza;

/**
 * Font size medium (1).
 */
class FontMediumCheckedListener extends ConfigCheckedListener {
    FontMediumCheckedListener(ConfigActivity configActivity) {
        super(configActivity);
    }

    @Override
    void store() {
        activity.fontSize = 1;
        DataStore.setFontSize(1);
    }
}
