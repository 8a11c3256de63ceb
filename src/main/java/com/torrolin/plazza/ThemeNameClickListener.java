package com.torrolin.plazza;

/**
 * Opens the theme dialog too.
 */
class ThemeNameClickListener extends ThemeLabelClickListener {
    ThemeNameClickListener(ConfigActivity configActivity) {
        super(configActivity);
    }
}
