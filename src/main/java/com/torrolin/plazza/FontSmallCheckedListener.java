/*
 * Once checked, sets fontSize 0 on the settings screen and stores size 0 in the settings.
 */
package com.torrolin.plazza;

/**
 * Font size small (0).
 */
class FontSmallCheckedListener extends ConfigCheckedListener {
    FontSmallCheckedListener(ConfigActivity configActivity) {
        super(configActivity);
    }

    @Override
    void store() {
        activity.fontSize = 0;
        DataStore.setFontSize(0);
    }
}
