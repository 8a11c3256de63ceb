/*
 * Robolectric tests drive the app's background jobs through the broadcasts, alarms and system
 * services a device would use, then read the results back from the app's tables, its settings and
 * the shadowed system managers. Every test starts from the state cleanState leaves: fresh settings
 * with a download limit of 6 and empty node, download and update tables. The static helpers build
 * store nodes, register installed packages with the shadow package manager and pick a scheduled
 * alarm by its receiver class; CoreRulesTest reuses install. Work that finishes off the main
 * looper is awaited with StoreServerRule.waitUntil on the data it should change.
 */
package com.torrolin.plazza.core;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.SearchRecentSuggestions;
import android.support.v4.content.LocalBroadcastManager;

import com.torrolin.plazza.DownloadService;
import com.torrolin.plazza.MyApp;
import com.torrolin.plazza.PackageReceiver;
import com.torrolin.plazza.StartDownloadReceiver;
import com.torrolin.plazza.StopDownloadReceiver;
import com.torrolin.plazza.StoreServerRule;
import com.torrolin.plazza.UpdateChecker;
import com.torrolin.plazza.activity.AppCategoryActivity;
import com.torrolin.plazza.model.Node;
import com.torrolin.plazza.util.PreferenceStore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the application core: start, search suggestions, update check, alarms, package events. */
@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {
    /**
     * Holds the store server that the update check and the other asynchronous jobs in these tests
     * reach.
     */
    @Rule
    public StoreServerRule store = new StoreServerRule();

    /**
     * The cast needs MyApp to be the manifest's application class; any other class makes it throw
     * ClassCastException when the test object is built.
     */
    private final MyApp app = (MyApp) RuntimeEnvironment.getApplication();

    /** MyApp.settings and the database helper are static and outlive a test's application: start each test clean. */
    @Before
    public void cleanState() {
        MyApp.settings = new PreferenceStore(app);
        MyApp.settings.setDownload(6);   // the download limit MainActivity's first run stores
        // Each table is emptied so rows from an earlier test cannot satisfy a rowCount, get or
        // exist check here.
        app.nodeData.Clear();
        app.downloadData.Clear();
        app.updateData.Clear();
    }

    /**
     * The package name doubles as the display name; versionCode is what the update check compares
     * with the installed package's versionCode.
     */
    static Node node(int nid, String pkg, int versionCode, String size) {
        Node node = new Node(nid, pkg);
        node.name = pkg;
        node.versionCode = versionCode;
        node.size = size;
        return node;
    }

    /**
     * Static and reading the application from RuntimeEnvironment, so other test classes can call
     * it without an instance; the versionName is derived from the code, e.g. 140 gives v140.
     */
    static void install(String pkg, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        info.versionName = "v" + versionCode;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void startRegistersTheDownloadReceivers() {
        Node node = node(101, "org.sample.skyrunner", 142, "480000");
        app.downloadData.create(node);
        // The progress callback is a local broadcast, so it reaches a receiver only if the app
        // registered one when it started.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.torrolin.plazza:callback_progress")
                .putExtra("tag", node.getTag()).putExtra("nid", 101).putExtra("progress", 42).putExtra("speed", "12.5"));
        // LocalBroadcastManager delivers on the main looper, which must be idled before the
        // download row can change.
        ShadowLooper.idleMainLooper();
        // The progress extra 42 lands in the row keyed by node.getTag(), and the row stays running
        // with stopped 0.
        assertEquals(42, app.downloadData.get(node.getTag()).progress);
        assertEquals(0, app.downloadData.get(node.getTag()).stopped);
        // A finished callback with ret error keeps the row but marks it stopped, 1.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.torrolin.plazza:callback_finished")
                .putExtra("tag", node.getTag()).putExtra("nid", 101).putExtra("ret", "error"));
        ShadowLooper.idleMainLooper();
        assertEquals(1, app.downloadData.get(node.getTag()).stopped);
    }

    @Test
    public void suggestionsAnswerAPrefixAndKeepNewQueries() throws Exception {
        // The authority must match the app's suggestions provider and the mode 1 must equal the
        // provider's database mode for the save to reach it.
        new SearchRecentSuggestions(app, "com.torrolin.plazza.RecentSuggestionsProvider", 1)
                .saveRecentQuery("clash royale tricks", null);
        SearchManager searchManager = (SearchManager) app.getSystemService(Context.SEARCH_SERVICE);
        // The searchable configuration comes from AppCategoryActivity's manifest meta-data, so
        // getSuggestions queries the same provider the search box would.
        ActivityInfo info = app.getPackageManager().getActivityInfo(
                new ComponentName(app, AppCategoryActivity.class), PackageManager.GET_META_DATA);
        SearchableInfo searchable = SearchableInfo.getActivityMetaData(app, info, 0);
        final List<String> shown = new ArrayList<>();
        // The lambda reruns the whole query each time it is checked and clears shown first, so a
        // repeated check never doubles entries.
        StoreServerRule.waitUntil(() -> {
            shown.clear();
            Cursor c = searchManager.getSuggestions(searchable, "clash", 50);
            while (c.moveToNext())
                shown.add(c.getString(c.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
            c.close();
            return shown.contains("clash royale tricks");
        });
        // The saved recent query must come first, ahead of the suggestion this test never saved
        // itself, and every row must share the typed prefix.
        assertEquals("clash royale tricks", shown.get(0));
        assertTrue(shown.contains("clash of clans"));
        for (String s : shown)
            assertTrue(s, s.startsWith("clash"));
    }

    @Test
    public void updateCheckListsNewerAppsExceptIgnoredAndNotifies() throws Exception {
        // Traced against the store's versions: skyrunner 140 below 142 and pocketnotes 57 below 58
        // are listed as nids 101 and 201; rooftopdash at 20 equals the store's 20; quickcalc is
        // newer at 23 but sits in updateData and must be left out.
        install("org.sample.skyrunner", 140);
        install("org.sample.pocketnotes", 57);
        install("org.sample.quickcalc", 20);
        install("org.sample.rooftopdash", 20);
        app.updateData.create(node(202, "org.sample.quickcalc", 23, "90000"));
        // 1 lets the check run on this network; CoreRulesTest shows 0 holds it back until Wi-Fi.
        MyApp.settings.setCheck(1);
        // A global broadcast reaches the receiver declared for this action; the rows arrive
        // asynchronously, so the test waits on rowCount instead of idling the looper once.
        app.sendBroadcast(new Intent("com.torrolin.plazza.checkUpdate"));
        StoreServerRule.waitUntil(() -> app.nodeData.rowCount() == 2);
        List<Integer> nids = new ArrayList<>();
        for (Node n : app.nodeData.getAll()) nids.add(n.nid);
        assertTrue(nids.contains(101));
        assertTrue(nids.contains(201));
        // Notification 997 must report the count first, so its text starts with "2 " for the two
        // updates.
        Notification notice = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(997);
        assertNotNull(notice);
        assertTrue(shadowOf(notice).getContentText().toString().startsWith("2 "));
    }

    @Test
    public void bootArmsTheAlarmsThatStartAndStopScheduledDownloads() throws Exception {
        // With the schedule on, boot must arm the start and stop alarms for the 2 to 6 window
        // besides the update check.
        MyApp.settings.setScheduleEnabled(1);
        MyApp.settings.setScheduleStartHour(2);
        MyApp.settings.setScheduleFinishHour(6);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm check = alarm(alarms, UpdateChecker.class);
        // The update check repeats every 36 hours, three half days, and the download window every
        // day.
        assertEquals(AlarmManager.INTERVAL_HALF_DAY * 3, check.getIntervalMs());
        ShadowAlarmManager.ScheduledAlarm start = alarm(alarms, StartDownloadReceiver.class);
        ShadowAlarmManager.ScheduledAlarm stop = alarm(alarms, StopDownloadReceiver.class);
        assertEquals(AlarmManager.INTERVAL_DAY, start.getIntervalMs());

        Node node = node(102, "org.sample.rooftopdash", 20, "220000");
        // resetNode gives the app a download row for the node; the start alarm must set it
        // running, stopped 0.
        app.resetNode(node);
        // Sending the alarm's PendingIntent runs the start receiver the way the alarm going off
        // would.
        start.operation.send();
        StoreServerRule.waitUntil(() -> app.downloadData.get(node.getTag()).stopped == 0);
        // The restarted download reaches DownloadService with the download action, and the
        // scheduled flag becomes 1.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals("com.torrolin.plazza:action_download", service.getAction());
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        assertEquals(1, MyApp.settings.getItsScheduled());

        // The stop alarm marks the row stopped, clears the flag and sends DownloadService the kill
        // action.
        stop.operation.send();
        ShadowLooper.idleMainLooper();
        assertEquals(1, app.downloadData.get(node.getTag()).stopped);
        assertEquals(0, MyApp.settings.getItsScheduled());
        assertEquals("com.torrolin.plazza:action_kill", shadowOf(app).getNextStartedService().getAction());
    }

    /**
     * Matches by the component class of the intent saved in each PendingIntent, so an alarm is
     * found whatever order the app set them in; no match throws AssertionError and fails the test.
     */
    static ShadowAlarmManager.ScheduledAlarm alarm(ShadowAlarmManager alarms, Class<?> receiver) {
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms())
            if (receiver.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName()))
                return a;
        throw new AssertionError("no alarm for " + receiver.getSimpleName());
    }

    @Test
    public void packageEventsLeaveTheUpdateListAndAddAShortcut() {
        install("org.sample.skyrunner", 142);
        // skyrunner is both listed as an update and downloaded; pocketnotes is only listed.
        app.nodeData.create(node(101, "org.sample.skyrunner", 142, "480000"));
        app.nodeData.create(node(201, "org.sample.pocketnotes", 58, "360000"));
        app.downloadData.create(node(101, "org.sample.skyrunner", 142, "480000"));
        MyApp.settings.setShortcut(1);
        // Robolectric registers the manifest filter without its "package" scheme, so the system's
        // broadcast is addressed to the receiver here.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.sample.skyrunner"))
                .setClass(app, PackageReceiver.class));
        // Installing skyrunner must drop it from nodeData, set packageChanged and send the
        // launcher's install-shortcut broadcast.
        ShadowLooper.idleMainLooper();
        assertFalse(app.nodeData.exist("org.sample.skyrunner"));
        assertTrue(app.packageChanged);
        boolean shortcut = false;
        // Every broadcast sent so far is scanned, since the shortcut intent need not be the last
        // one.
        for (Intent sent : shadowOf(app).getBroadcastIntents())
            shortcut |= "com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction());
        assertTrue(shortcut);
        // Removing the other package drops its row too, leaving nodeData empty.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:org.sample.pocketnotes"))
                .setClass(app, PackageReceiver.class));
        ShadowLooper.idleMainLooper();
        assertEquals(0, app.nodeData.rowCount());
    }
}
