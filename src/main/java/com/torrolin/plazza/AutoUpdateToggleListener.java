package com.torrolin.plazza;

/**
 * The auto-update toggle: the notice of the updates found.
 */
class AutoUpdateToggleListener extends ConfigToggleListener {
    AutoUpdateToggleListener(ConfigActivity configActivity) {
    }

    @Override
    void store(int on) {
        DataStore.setAutoUpdateSetting(on);
    }
}
