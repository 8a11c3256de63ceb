package com.torrolin.plazza;

/**
 * The Wi-Fi-only toggle: the update check's network.
 */
class WifiOnlyToggleListener extends ConfigToggleListener {
    WifiOnlyToggleListener(ConfigActivity configActivity) {
    }

    @Override
    void store(int on) {
        DataStore.setWifiOnlySetting(on);
    }
}
