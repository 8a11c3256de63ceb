/*
 * Saves the vibrate toggle through DataStore.
 */
package com.torrolin.plazza;

/**
 * The vibrate toggle.
 */
class VibrateToggleListener extends ConfigToggleListener {
    VibrateToggleListener(ConfigActivity configActivity) {
    }

    @Override
    void store(int on) {
        // The int is saved exactly as passed in.
        DataStore.setVibrateSetting(on);
    }
}
