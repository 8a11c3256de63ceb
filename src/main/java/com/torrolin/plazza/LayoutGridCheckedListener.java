/*
 * Once checked, sets layoutMode 1 on the settings screen; DataStore stores it as two list columns.
 */
package com.torrolin.plazza;

/**
 * Lists as a grid (1).
 */
class LayoutGridCheckedListener extends ConfigCheckedListener {
    LayoutGridCheckedListener(ConfigActivity configActivity) {
        super(configActivity);
    }

    @Override
    void store() {
        activity.layoutMode = 1;
        DataStore.setLayoutMode(1);
    }
}
