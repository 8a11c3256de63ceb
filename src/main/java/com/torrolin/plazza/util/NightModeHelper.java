package com.torrolin.plazza.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.lang.ref.WeakReference;

/**
 * Applies a stored day or night uiMode before the theme is set. nightMode is static, so it
 * outlives individual instances.
 */
public class NightModeHelper {

    private WeakReference<Activity> activityRef;
    private static int nightMode = 0;

    private SharedPreferences prefs;

    public NightModeHelper(Activity activity, int res) {
        // The mode is PreferenceStore's "thememode" (1 = night). With nothing stored yet, night is
        // used, the default MainActivity stores on first run.
        prefs = activity.getSharedPreferences("com.torrolin.plazza.pref", 0);
        int storedNightMode = prefs.getInt("thememode", 1) == 1
                ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;

        setup(activity, res, storedNightMode);
    }

    /**
     * Throws if the Activity has been garbage-collected. Only the night bits of uiMode are
     * replaced; the other bits are kept.
     */
    private void applyNightMode(int mode) {
        Activity activity = activityRef.get();
        if (activity == null) {
            throw new IllegalStateException("Activity went away?");
        }

        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.uiMode &= ~Configuration.UI_MODE_NIGHT_MASK;
        config.uiMode |= mode;
        activity.getResources().updateConfiguration(config, null);

        nightMode = mode;
        if (prefs != null)
            prefs.edit().putInt("thememode", nightMode == Configuration.UI_MODE_NIGHT_YES ? 1 : 0).apply();
    }

    private void setup(Activity activity, int res, int storedNightMode) {
        activityRef = new WeakReference<>(activity);

        // The stored value is read only while the static value is still 0; after that, later
        // instances reuse the static value.
        if (nightMode == 0) {
            nightMode = storedNightMode;
        }

        // The configuration must be updated before setTheme so the theme resolves against it.
        applyNightMode(nightMode);
        // setTheme does nothing for the id the activity already has, so the style is applied again
        // over the theme made before the configuration changed.
        activity.getTheme().applyStyle(res, true);
    }

    /**
     * Sets the running mode (1 = night) that the next screens apply, as the toggle does.
     */
    public static void setNightMode(int on) {
        nightMode = on == 1 ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
    }

    /**
     * Saves the mode and then recreates the Activity so it takes effect.
     */
    public void enableNightMode() {
        applyNightMode(Configuration.UI_MODE_NIGHT_YES);
        activityRef.get().recreate();
    }

    public void enableDayMode() {
        applyNightMode(Configuration.UI_MODE_NIGHT_NO);
        activityRef.get().recreate();
    }
}
