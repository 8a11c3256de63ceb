/*
 * Holds, as statics, the colour strings and drawables the older screens read. Later fields are set
 * from earlier ones, which works because static initialisers run in text order. The copy is taken
 * once: assigning textColor at run time leaves contentTextColor, titleColor and the rest as they
 * were. The drawables are built when the class first loads, and each is one object shared by every
 * view that uses it.
 */
package com.torrolin.util;

import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

import com.torrolin.plazza.util.util;

/**
 * The older screens' colours ("#rrggbb", read with Color.parseColor) and plain shape drawables,
 * close to the colours of res/values/colors.xml.
 */
public class Palette {
    /**
     * Each value is parsed where it is used, by Color.parseColor, which throws
     * IllegalArgumentException on a malformed string.
     */
    public static String backgroundColor = "#FAFAFA";
    public static String detailBackgroundColor = "#FFFFFF";
    public static String textColor = "#212121";
    public static String labelColor = "#757575";
    public static String headerColor = "#1E88E5";
    public static String headerTextColor = "#FFFFFF";
    public static String buttonColor = "#E3F2FD";
    public static String buttonTextColor = "#1565C0";
    public static String primaryButtonColor = "#FF7043";
    public static String primaryButtonTextColor = "#FFFFFF";
    public static String dividerColor = "#E0E0E0";
    public static String toggleColor = "#EEEEEE";
    public static String contentTextColor = textColor;
    public static String dialogBackgroundColor = detailBackgroundColor;
    public static String dialogTextColor = textColor;
    public static String drawerColor = detailBackgroundColor;
    public static String drawerHeaderColor = "#1565C0";
    public static String emptyTextColor = labelColor;
    public static String footerBackgroundColor = toggleColor;
    public static String footerTextColor = labelColor;
    public static String frontHeaderColor = headerColor;
    public static String indicatorBackground = drawerHeaderColor;
    public static String indicatorTextColor = headerTextColor;
    public static String infoTextColor = labelColor;
    public static String settingsTextColor = textColor;
    public static String subtitleBackgroundColor = toggleColor;
    public static String subtitleTextColor = labelColor;
    public static String titleColor = textColor;
    public static String titleTextColor = textColor;

    /**
     * These read the colour fields above, so they must stay below them. The static block further
     * down must likewise follow progressDrawable: it gives the two layers the ids a ProgressBar
     * looks up, to find its track and the layer whose level it clips from the left.
     */
    public static Drawable backBackground = util.makeBackground(drawerHeaderColor);
    public static Drawable cardBackground = util.makeBackground(detailBackgroundColor);
    public static Drawable contentBackground = util.makeBackground(detailBackgroundColor);
    public static Drawable titleBackground = util.makeBackground(headerColor);
    /**
     * A progress bar's track with its level drawn in the header colour.
     */
    public static Drawable progressDrawable = new LayerDrawable(new Drawable[]{util.makeBackground(dividerColor),
            new ClipDrawable(util.makeBackground(headerColor), Gravity.LEFT, ClipDrawable.HORIZONTAL)});

    static {
        ((LayerDrawable) progressDrawable).setId(0, android.R.id.background);
        ((LayerDrawable) progressDrawable).setId(1, android.R.id.progress);
    }
}
