/*
 * Checks the older settings screen against the preference store the rest of the app reads. Each
 * test seeds values through the shared PreferenceStore, opens ConfigActivity with an explicit
 * intent, reads and clicks its toggles and radio buttons, then reads the stored values back.
 * Reopening the screen afterwards shows whether it reloads what it wrote rather than keeping state
 * in its old views. The second test drives the theme dialog, whose rows come from app.themeData,
 * and checks the stored theme index.
 */
package com.torrolin.plazza.old;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.CheckedTextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torrolin.plazza.ConfigActivity;
import com.torrolin.plazza.MyApp;
import com.torrolin.plazza.R;
import com.torrolin.plazza.activity.AboutActivity;
import com.torrolin.plazza.util.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import static com.torrolin.plazza.old.OldScreens.freshApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older settings screen, started by an explicit intent: each setting on the key the app reads it from. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ConfigScreenTest {
    /**
     * The application returned by freshApp(); it is the context for the explicit intent in open()
     * and the owner of the themeData rows.
     */
    MyApp app;
    PreferenceStore settings;

    @Before
    public void setUp() {
        // setUp runs before every test, so each test takes app and settings anew; settings is read
        // only after freshApp() returns, from the static MyApp.settings.
        app = freshApp();
        settings = MyApp.settings;
    }

    @Test
    public void eachSettingChangedIsStoredWhereTheAppReadsItAndShownAgain() {
        // the first run's values (MainActivity): dark, update notices, sound, vibrate, any network, badge off, grid
        settings.setThemeMode(1);
        settings.setNotifyUpdates(1);
        settings.setBeep(1);
        settings.setVibrate(1);
        settings.setCheck(1);
        settings.setShowIcon(0);
        settings.setListColumns(2);
        Robolectric.buildActivity(AboutActivity.class).setup(); // this version's screen: the night mode runs
        ConfigActivity screen = open();
        assertTrue(checked(screen, R.id.notifyToggle) && checked(screen, R.id.autoUpdateToggle)
                && checked(screen, R.id.vibrateToggle) && checked(screen, R.id.darkModeToggle));
        assertFalse(checked(screen, R.id.wifiToggle));
        assertTrue(checked(screen, R.id.hideIconToggle));
        assertTrue(radio(screen, R.id.layoutGridToggle).isChecked());
        assertTrue(radio(screen, R.id.scrollBarLeftToggle).isChecked());
        assertTrue(radio(screen, R.id.fontSizeSmallToggle).isChecked());

        // One click flips each of the six toggles, so every stored value is expected to move to
        // its other state: beep, notifyUpdates, vibrate, themeMode and check go from 1 to 0, and
        // showIcon goes from 0 to 1.
        for (int toggle : new int[]{R.id.notifyToggle, R.id.autoUpdateToggle, R.id.wifiToggle,
                R.id.hideIconToggle, R.id.vibrateToggle, R.id.darkModeToggle})
            screen.findViewById(toggle).performClick();
        // The radio clicks are expected to store listColumns 1 (list), scrollbar 1 (right) and
        // fontSize 2 (large).
        radio(screen, R.id.layoutListToggle).performClick();
        radio(screen, R.id.scrollBarRightToggle).performClick();
        radio(screen, R.id.fontSizeLargeToggle).performClick();
        assertEquals(0, settings.getBeep());          // FinishedReceiver's sound
        assertEquals(0, settings.getNotifyUpdates());
        assertEquals(0, settings.getCheck());         // UpdateChecker: Wi-Fi only
        assertEquals(1, settings.getShowIcon());      // BaseActivity's launcher badge
        assertEquals(0, settings.getVibrate());
        assertEquals(0, settings.getThemeMode());     // NightModeHelper, MainActivity: day
        assertEquals(1, settings.getListColumns());
        assertEquals(1, settings.getScrollbar());
        assertEquals(2, settings.getFontSize());
        // A newly built AboutActivity reads themeMode 0; masking uiMode with UI_MODE_NIGHT_MASK
        // keeps only the night bits, which must then equal UI_MODE_NIGHT_NO.
        AboutActivity next = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(Configuration.UI_MODE_NIGHT_NO, next.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        // Building the AboutActivity must not write the theme mode back.
        assertEquals(0, settings.getThemeMode());

        // A fresh instance shows the clicked states only if the screen loads them from the store
        // when it is created.
        ConfigActivity again = open();
        assertFalse(checked(again, R.id.notifyToggle) || checked(again, R.id.autoUpdateToggle)
                || checked(again, R.id.hideIconToggle) || checked(again, R.id.vibrateToggle)
                || checked(again, R.id.darkModeToggle));
        assertTrue(checked(again, R.id.wifiToggle));
        assertTrue(radio(again, R.id.layoutListToggle).isChecked());
        assertTrue(radio(again, R.id.scrollBarRightToggle).isChecked());
        assertTrue(radio(again, R.id.fontSizeLargeToggle).isChecked());
    }

    @Test
    public void theThemeDialogListsTheStoredThemesAndKeepsTheChoice() {
        // The test expects theme index 1 to name "Blue" and index 2 to name "Night", matching the
        // order these rows are created in.
        app.themeData.create("Blue", "org.theme.blue");
        app.themeData.create("Night", "org.theme.night");
        settings.setTheme(7); // no such row: the screen opens without a theme name
        ConfigActivity screen = open();
        // An index with no matching row shows an empty name instead of failing the screen's start.
        assertEquals("", ((TextView) screen.findViewById(R.id.themeValue)).getText().toString());
        settings.setTheme(1);
        screen = open();
        TextView name = screen.findViewById(R.id.themeValue);
        assertEquals("Blue", name.getText().toString());

        // getLatestDialog returns the most recently shown dialog, so it is read right after the
        // click that opens it.
        screen.findViewById(R.id.themeLabel).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup themes = dialog.findViewById(R.id.radioThemeGroup);
        assertEquals(2, themes.getChildCount());
        assertEquals("Blue", ((RadioButton) themes.getChildAt(0)).getText().toString());
        assertTrue(((RadioButton) themes.getChildAt(0)).isChecked());
        // Clicking the second row, then idling the main looper, runs the posted work so the
        // dismissal, the new name and the stored index 2 are visible to the asserts.
        themes.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("Night", name.getText().toString());
        assertEquals(2, settings.getTheme());
        // A fresh screen shows "Night", so the choice reached the store and not only the old
        // screen's TextView.
        assertEquals("Night", ((TextView) open().findViewById(R.id.themeValue)).getText().toString());
    }

    /**
     * Each call builds a new ConfigActivity and runs setup() (create, start, resume) before
     * returning the live instance.
     */
    ConfigActivity open() {
        return Robolectric.buildActivity(ConfigActivity.class, new Intent(app, ConfigActivity.class)).setup().get();
    }

    /**
     * The toggles are CheckedTextViews; an id naming another view type makes this cast throw
     * ClassCastException.
     */
    static boolean checked(ConfigActivity screen, int id) {
        return ((CheckedTextView) screen.findViewById(id)).isChecked();
    }

    /**
     * findViewById infers RadioButton from the return type, so a wrong id type throws
     * ClassCastException here.
     */
    static RadioButton radio(ConfigActivity screen, int id) {
        return screen.findViewById(id);
    }
}
