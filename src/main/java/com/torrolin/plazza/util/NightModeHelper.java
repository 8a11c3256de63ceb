package com.torrolin.plazza.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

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
        int uiMode = activity.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;

        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // With nothing stored yet, the current configuration's night bits are used.
        int storedNightMode = prefs.getInt("nightModeState", uiMode);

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
            prefs.edit().putInt("nightModeState", nightMode).apply();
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
        activity.setTheme(res);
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
