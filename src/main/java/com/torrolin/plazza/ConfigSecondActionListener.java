package com.torrolin.plazza;

/**
 * Opens the theme dialog too.
 */
class ConfigSecondActionListener extends ThemeLabelClickListener {
    ConfigSecondActionListener(ConfigActivity configActivity) {
        super(configActivity);
    }
}
