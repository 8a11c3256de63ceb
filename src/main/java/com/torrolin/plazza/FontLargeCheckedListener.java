/*
 * Once checked, sets fontSize 2 on the settings screen and stores size 2 in the settings.
 */
package com.torrolin.plazza;

/**
 * Font size large (2).
 */
class FontLargeCheckedListener extends ConfigCheckedListener {
    FontLargeCheckedListener(ConfigActivity configActivity) {
        super(configActivity);
    }

    @Override
    void store() {
        activity.fontSize = 2;
        DataStore.setFontSize(2);
    }
}
