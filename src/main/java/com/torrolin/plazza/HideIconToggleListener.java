package com.torrolin.plazza;

/**
 * The hide-icon toggle: the update count on the launcher icon.
 */
class HideIconToggleListener extends ConfigToggleListener {
    HideIconToggleListener(ConfigActivity configActivity) {
    }

    @Override
    void store(int on) {
        DataStore.setHideIconSetting(on);
    }
}
