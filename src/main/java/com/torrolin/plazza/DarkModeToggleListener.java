package com.torrolin.plazza;

/**
 * The dark-mode toggle: the night mode this version's screens take.
 */
class DarkModeToggleListener extends ConfigToggleListener {
    DarkModeToggleListener(ConfigActivity configActivity) {
    }

    @Override
    void store(int on) {
        DataStore.setDarkModeSetting(on);
    }
}
