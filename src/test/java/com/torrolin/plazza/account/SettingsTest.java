/*
 * Checks the preferences screen end to end. Each test opens PrefActivity, clicks its switches and
 * radio buttons, and leaves through the header arrow or the back key. It answers the confirmation,
 * then reads MyApp.settings, the alarm manager, the suggestion database or request headers. A
 * MockWebServer started before each test and shut down after it receives the API requests, so the
 * LANG header the clients send can be read back. Changes are stored only when the confirmation
 * gets the positive answer; the negative answer closes the screen and keeps the stored values.
 */
package com.torrolin.plazza.account;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.view.KeyEvent;
import android.widget.CheckedTextView;
import android.widget.RadioButton;

import com.torrolin.db.SugDataSource;
import com.torrolin.plazza.MyApp;
import com.torrolin.plazza.R;
import com.torrolin.plazza.StoreServerRule;
import com.torrolin.plazza.activity.PrefActivity;
import com.torrolin.plazza.api.ApiClient;
import com.torrolin.plazza.util.PreferenceStore;
import com.torrolin.plazza.util.util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen: what it saves is what the downloader, update checker, adapters and API clients read. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SettingsTest {
    /**
     * The on/off rows the first test flips, each from 0 to 1.
     */
    static final int[] SWITCHES = {R.id.beep, R.id.backup, R.id.showicon, R.id.noimg, R.id.shortcut,
            R.id.schedule, R.id.autoinstall, R.id.sysupdate};
    MockWebServer web = new MockWebServer();
    MyApp app;

    @Before
    public void freshProcess() throws Exception {
        MyApp.settings = null; // a static that outlives the previous test's MyApp; a new process starts without it
        app = (MyApp) RuntimeEnvironment.getApplication();
        web.start();
        // Pointing ApiClient at this server lets langHeader capture the requests the clients send.
        ApiClient.setServer(web.url("/").toString());
    }

    @After
    public void stopWeb() throws Exception {
        web.shutdown();
    }

    @Test
    public void confirmedSettingsAreWhatTheirReadersGet() throws Exception {
        assertEquals("0", langHeader()); // the clients are built with the stored language
        PrefActivity pref = Robolectric.buildActivity(PrefActivity.class).setup().get();
        // One click flips each switch; the checks below expect every one of them stored as 1.
        for (int id : SWITCHES) pref.findViewById(id).performClick();
        pref.findViewById(R.id.radioEnglish).performClick();
        pref.findViewById(R.id.radioCheckAll).performClick();
        pref.findViewById(R.id.radioInstallAsk).performClick();
        // Leaving through the header arrow asks for confirmation, and the positive answer stores
        // the changes and finishes the screen.
        confirm(pref, AlertDialog.BUTTON_POSITIVE);

        PreferenceStore s = MyApp.settings;
        assertEquals(1, s.getBeep());        // FinishedReceiver: sound
        assertEquals(1, s.getBackup());      // FinishedReceiver: backup before the update
        assertEquals(1, s.getShowIcon());    // BaseActivity.updateNodeCount: launcher badge
        assertEquals(1, s.getNoImg());       // adapters: no network images
        assertEquals(1, s.getShortcut());    // PackageReceiver: launcher shortcut
        assertEquals(1, s.getScheduleEnabled()); // Start/StopDownloadReceiver
        // Turning the schedule on sets two alarms.
        assertEquals(2, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
        assertEquals(1, s.getSysUpdate());   // UpdateChecker: system apps
        assertEquals(1, s.getCheck());       // UpdateChecker: any network
        assertEquals(2, s.getDiffInstall()); // AppActivity: ask full or patch
        assertEquals(1, s.getLang());
        assertEquals("1", langHeader());     // the next request says the new language
        assertTrue(pref.isFinishing());
        // FinishedReceiver installs through su only when the device check said it is rooted
        String notRooted = app.getString(R.string.DeviceIsNotRooted);
        // Auto install depends on the device check, which may finish later: either the value
        // becomes 1 or the not-rooted toast appears, so the wait accepts both.
        StoreServerRule.waitUntil(() -> s.getAutoInstall() == 1 || notRooted.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theScreenShowsStoredValuesAndLeavingWithoutSavingKeepsThem() throws Exception {
        PreferenceStore s = MyApp.settings;
        // Values written to the store before the screen opens; the checks below expect the screen
        // to show them.
        s.setBeep(1); s.setScheduleEnabled(1); s.setAutoInstall(1); s.setLang(1); s.setDiffInstall(1);
        // Sets alarms that match the stored schedule, so turning the schedule off later has alarms
        // to remove.
        util.scheduleDownloadAlarms(app, app);
        PrefActivity pref = Robolectric.buildActivity(PrefActivity.class).setup().get();
        assertTrue(((CheckedTextView) pref.findViewById(R.id.beep)).isChecked());
        assertFalse(((CheckedTextView) pref.findViewById(R.id.backup)).isChecked());
        assertTrue(((RadioButton) pref.findViewById(R.id.radioEnglish)).isChecked());
        assertTrue(((RadioButton) pref.findViewById(R.id.radioInstallDiff)).isChecked());
        // radioCheckWifi is checked even though check was not set here, so it is what the unset
        // value shows.
        assertTrue(((RadioButton) pref.findViewById(R.id.radioCheckWifi)).isChecked());
        // Existing comment aside, a back press with no change finishes at once.
        pressBack(pref); // nothing changed: no question
        assertTrue(pref.isFinishing());

        pref = Robolectric.buildActivity(PrefActivity.class).setup().get();
        pref.findViewById(R.id.beep).performClick();
        pref.findViewById(R.id.radioPersian).performClick();
        // After a change, back asks for confirmation instead of finishing.
        pressBack(pref);
        assertFalse(pref.isFinishing());
        // The negative answer still closes the screen but stores nothing, so beep and lang keep
        // their earlier values.
        answer(pref, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(pref.isFinishing());
        assertEquals(1, s.getBeep());
        assertEquals(1, s.getLang());

        pref = Robolectric.buildActivity(PrefActivity.class).setup().get();
        pref.findViewById(R.id.schedule).performClick();
        pref.findViewById(R.id.autoinstall).performClick();
        // Turning the schedule off cancels its alarms and reports it in a toast; values that were
        // not touched keep their stored state.
        confirm(pref, AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, s.getScheduleEnabled());
        assertEquals(app.getString(R.string.ScheduleCanceled), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
        assertEquals(0, s.getAutoInstall());
        assertEquals(1, s.getBeep());
        assertEquals(1, s.getDiffInstall());
    }

    @Test
    public void clearingTheHistoryDropsOnlyTheUserAddedSuggestions() {
        SugDataSource sug = new SugDataSource(app);
        // The suggestions already in the database before any user search, read the same way as
        // after clearing.
        List<String> seeded = suggestions(sug);
        sug.create("my own search");
        PrefActivity pref = Robolectric.buildActivity(PrefActivity.class).setup().get();
        pref.findViewById(R.id.clear_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.Done), ShadowToast.getTextOfLatestToast());
        // After clearing, exactly the earlier list remains, so only the row the user added was
        // removed.
        assertEquals(seeded, suggestions(sug));
    }

    /**
     * Leaves through the header arrow, then answers the confirmation with the given button.
     */
    static void confirm(PrefActivity pref, int button) {
        pref.findViewById(R.id.t_left).performClick(); // the header's back arrow
        answer(pref, button);
    }

    /**
     * Checks that the latest dialog is the change confirmation before pressing the button, so an
     * unexpected dialog fails the test instead of being clicked.
     */
    static void answer(PrefActivity pref, int button) {
        AlertDialog sure = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(pref.getString(R.string.SureChangePref), shadowOf(sure).getMessage().toString());
        sure.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sends a full back press, key down then key up, through the activity's key dispatch.
     */
    static void pressBack(PrefActivity pref) {
        pref.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        pref.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Queues one reply and sends a request through a client built for the stored language. Returns
     * the LANG header the server received; takeRequest blocks until that request arrives.
     */
    String langHeader() throws Exception {
        web.enqueue(new MockResponse().setBody("0"));
        ApiClient.getPlazzaApi(MyApp.settings.getLang()).getPlazza().execute();
        return web.takeRequest().getHeader("LANG");
    }

    /**
     * Collects column 1 of each row of the suggestion query in cursor order, and closes the cursor
     * before returning.
     */
    static List<String> suggestions(SugDataSource sug) {
        List<String> out = new ArrayList<>();
        Cursor c = sug.getSuggestions("");
        while (c.moveToNext()) out.add(c.getString(1));
        c.close();
        return out;
    }
}
