package com.torrolin.util;

import android.graphics.drawable.Drawable;

/**
 * The colours of the About and installed-apps screens, taken from Palette.
 */
public class N {
    public static String backgroundColor = Palette.backgroundColor;
    public static String textColor = Palette.textColor;
    public static String panelColor = Palette.detailBackgroundColor;
    public static String titleColor = Palette.titleColor;
    public static Drawable titleBackground = Palette.titleBackground;
}
