/*
 * Choosing left sets scroll bar mode 0.
 */
package com.torrolin.plazza;

/**
 * The scroll bar on the left (0).
 */
class ScrollbarLeftCheckedListener extends ConfigCheckedListener {
    ScrollbarLeftCheckedListener(ConfigActivity configActivity) {
        super(configActivity);
    }

    @Override
    void store() {
        // The screen field and the stored setting are set together so they agree.
        activity.scrollbarMode = 0;
        DataStore.setScrollbarMode(0);
    }
}
