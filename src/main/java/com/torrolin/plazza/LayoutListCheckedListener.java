/*
 * Once checked, sets layoutMode 0 on the settings screen; DataStore stores it as one list column.
 */
package com.torrolin.plazza;

/**
 * Lists as a list (0).
 */
class LayoutListCheckedListener extends ConfigCheckedListener {
    LayoutListCheckedListener(ConfigActivity configActivity) {
        super(configActivity);
    }

    @Override
    void store() {
        activity.layoutMode = 0;
        DataStore.setLayoutMode(0);
    }
}
