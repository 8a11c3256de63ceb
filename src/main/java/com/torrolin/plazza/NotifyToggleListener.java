package com.torrolin.plazza;

/**
 * The notify toggle: the sound when a download finishes.
 */
class NotifyToggleListener extends ConfigToggleListener {
    NotifyToggleListener(ConfigActivity configActivity) {
    }

    @Override
    void store(int on) {
        DataStore.setNotifySetting(on);
    }
}
