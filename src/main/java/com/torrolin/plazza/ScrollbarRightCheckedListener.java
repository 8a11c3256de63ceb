/*
 * Choosing right sets scroll bar mode 1.
 */
package com.torrolin.plazza;

/**
 * The scroll bar on the right (1).
 */
class ScrollbarRightCheckedListener extends ConfigCheckedListener {
    ScrollbarRightCheckedListener(ConfigActivity configActivity) {
        super(configActivity);
    }

    @Override
    void store() {
        // Same as the left listener, with mode 1 in both places.
        activity.scrollbarMode = 1;
        DataStore.setScrollbarMode(1);
    }
}
