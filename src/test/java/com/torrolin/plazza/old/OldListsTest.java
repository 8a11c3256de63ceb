/*
 * Robolectric tests that start the older download, update and app-list screens with explicit
 * intents and check what their lists show against the local store server the rule runs. Each test
 * begins from freshApp(), so no settings or database rows carry over from an earlier test. The
 * tests seed state through app.downloadData, updateData and tempData, through ApiClient calls and
 * through packages installed on the shadow package manager. They then read rows through rows() and
 * act through item clicks, popup menus and confirm dialogs. Work the screens post to the main
 * looper is run by idling it, and work that ends later is awaited with StoreServerRule.waitUntil.
 */
package com.torrolin.plazza.old;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;

import com.torrolin.plazza.AppListActivity;
import com.torrolin.plazza.AppStartTest;
import com.torrolin.plazza.DataStore;
import com.torrolin.plazza.DownloadActivity;
import com.torrolin.plazza.MyApp;
import com.torrolin.plazza.NodeActivity;
import com.torrolin.plazza.R;
import com.torrolin.plazza.StoreServerRule;
import com.torrolin.plazza.UpdateActivity;
import com.torrolin.plazza.api.ApiClient;
import com.torrolin.plazza.model.Node;
import com.torrolin.plazza.util.util;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.torrolin.plazza.old.OldScreens.freshApp;
import static com.torrolin.plazza.old.OldScreens.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older downloads, updates and app-list screens, started by explicit intents as their older callers start them. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OldListsTest {
    /**
     * Holds the local server that ApiClient calls reach; the last test reads
     * store.server.baseUrl() to point ApiClient back at it after a deliberate failure.
     */
    @Rule
    public StoreServerRule store = new StoreServerRule();
    MyApp app;

    @Before
    public void setUp() {
        // Singletons from an earlier test's app are cleared before the application is fetched, so
        // each test starts with an empty database and fresh settings.
        app = freshApp();
    }

    @Test
    public void downloadsShowTheirProgressAndAreDeletedAndPausedFromTheMenuAndHeader() throws Exception {
        // Each Node is fetched from the server by id, so the rows show the catalog's names, such
        // as Rooftop for 102.
        Node skyRunner = node(101), rooftop = node(102);
        app.downloadData.create(skyRunner);
        app.downloadData.create(rooftop);
        ActivityController<DownloadActivity> controller = Robolectric.buildActivity(DownloadActivity.class,
                new Intent(app, DownloadActivity.class)).setup();
        DownloadActivity screen = controller.get();
        ListView list = screen.findViewById(R.id.list);
        assertEquals(2, rows(list).size());
        // paused under a dialog and resumed without a stop, the screen still hears the broadcasts
        controller.pause().resume();

        // The tag and nid pick the row, and the speed string "120" is shown as "120.0 KB/sec" next
        // to "42%".
        Intent progress = new Intent("com.torrolin.plazza:callback_progress");
        progress.putExtra("tag", skyRunner.getTag());
        progress.putExtra("nid", skyRunner.nid);
        progress.putExtra("progress", 42);
        progress.putExtra("speed", "120");
        LocalBroadcastManager.getInstance(app).sendBroadcast(progress);
        // Runs the receiver's posted work on the main looper so the row text is updated before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rows(list).get(0), rows(list).get(0).contains("42%   120.0 KB/sec"));
        // a finished row reads as complete, whatever progress was last broadcast
        progress.putExtra("tag", rooftop.getTag()).putExtra("nid", rooftop.nid).putExtra("progress", 17);
        LocalBroadcastManager.getInstance(app).sendBroadcast(progress);
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("com.torrolin.plazza:callback_finished")
                .putExtra("tag", rooftop.getTag()).putExtra("nid", rooftop.nid).putExtra("ret", "finished"));
        shadowOf(Looper.getMainLooper()).idle();

        // The test does not fix the row order, so Rooftop's row is found by its leading name.
        int row = rows(list).get(0).startsWith("Rooftop") ? 0 : 1;
        assertTrue(rows(list).get(row), rows(list).get(row).contains("100%"));
        View finished = list.getAdapter().getView(row, null, list);
        assertEquals(100, ((ProgressBar) finished.findViewById(R.id.downloadProgress)).getProgress());
        // A long click opens the row's popup menu, where entry 0 deletes the download: its row and
        // its stored record both go.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(row, null, list), row, row);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        assertEquals(1, rows(list).size());
        assertNull(app.downloadData.get(rooftop.getTag()));

        // After the dialog is confirmed, the one remaining download is marked stopped (1) and its
        // row shows the stop text.
        screen.primaryButton.performClick();
        confirm();
        assertEquals(1, app.downloadData.get(skyRunner.getTag()).stopped);
        assertTrue(rows(list).get(0).contains(screen.getString(R.string.stop)));
        // After this confirmation no downloads are left, either in the store or in the adapter.
        screen.secondaryButton.performClick();
        confirm();
        assertEquals(0, app.downloadData.rowCount());
        assertEquals(0, list.getAdapter().getCount());
        controller.pause().stop().destroy();
    }

    @Test
    public void updatesOfOlderAppsAreListedAndADisabledOneStaysOutOfTheNextCheck() throws Exception {
        // The tested list holds two rows, so only the 140 and 10 installs are expected to count as
        // updates; cometchase at 11 is expected to stay out.
        install("org.sample.skyrunner", 140);
        install("org.sample.rooftopdash", 10);
        install("org.sample.cometchase", 11); // up to date
        ActivityController<UpdateActivity> first = Robolectric.buildActivity(UpdateActivity.class,
                new Intent(app, UpdateActivity.class)).setup();
        // Waits for the check's reply to store one entry for each of the two expected updates.
        StoreServerRule.waitUntil(() -> app.nodeData.rowCount() == 2);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(notifications).getNotification(997));
        ListView list = first.get().findViewById(R.id.list);
        // Each row reads the installed version name, an arrow, then the catalog's version name.
        assertTrue(rows(list).toString(), rows(list).contains("Sky Runner|v140 \u2190 1.4.2|"));
        assertTrue(rows(list).toString(), rows(list).contains("Rooftop Dash|v10 \u2190 2.0|"));

        int row = rows(list).get(0).startsWith("Rooftop") ? 0 : 1;
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(row, null, list), row, row);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Entry 0 of this menu records nid 102 in updateData and removes its row, so that app is
        // left out of later checks.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        assertTrue(app.updateData.exist(102));
        assertEquals(1, rows(list).size());

        // Counts the check broadcasts so far, so that a new reply from the second screen can be
        // told apart.
        final int before = checks();
        ActivityController<UpdateActivity> second = Robolectric.buildActivity(UpdateActivity.class,
                new Intent(app, UpdateActivity.class)).create();
        // Creating the second screen is enough to remove notification 997, before it is started.
        assertNull(shadowOf(notifications).getNotification(997));
        second.start().resume();
        StoreServerRule.waitUntil(() -> checks() > before);
        // The sleep gives the reply's remaining work time to finish before the stored rows are
        // counted.
        Thread.sleep(300);
        StoreServerRule.waitUntil(() -> true);
        // Only Sky Runner is left, because 102 is in updateData.
        assertEquals(1, app.nodeData.rowCount());
        ListView secondList = second.get().findViewById(R.id.list);
        assertEquals("Sky Runner|v140 \u2190 1.4.2|", rows(secondList).get(0));
        // A plain click on an update row starts its download, which is then stored under nid 101.
        secondList.performItemClick(secondList.getAdapter().getView(0, null, secondList), 0, 0);
        StoreServerRule.waitUntil(() -> app.downloadData.rowCount() == 1);
        assertEquals(101, app.downloadData.getAll().get(0).nid);
    }

    @Test
    public void eachListTypeShowsItsAppsWithItsMenuActionsAndAFailedReplyItsRetry() throws Exception {
        // The reply body with "plazza" removed becomes the uid, which is later parsed as an int
        // for setBought.
        String uid = ApiClient.getPlazzaApi(0).postRegister("sara", "secret1", "sara@example.com", "imei1")
                .execute().body().replace("plazza", "");
        app.setUid(uid);
        // Opening each app's page leaves its id in tempData, and the lists below are drawn from
        // those ids.
        for (int nid : new int[]{101, 102, 103, 104}) {
            // the ids of the lists are those of the app pages the user has opened
            DataStore.setCurrentNode(DataStore.toOldNode(node(nid)));
            Robolectric.buildActivity(NodeActivity.class).setup();
            StoreServerRule.waitUntil(() -> app.tempData.exist(nid));
        }
        // 101 is marked bought, and 103 then 102 are bookmarked, so list 1 shows Sky Runner and
        // list 2 shows Rooftop Dash before Comet Chase.
        store.server.setBought(Integer.parseInt(uid), 101, true);
        ApiClient.getPlazzaApi(0).getBookmark(103, uid, "imei1").execute();
        ApiClient.getPlazzaApi(0).getBookmark(102, uid, "imei1").execute();
        assertEquals(Collections.singletonList("Sky Runner|1.4.2|"), rows(list(open(1))));
        AppListActivity bookmarked = open(2);
        assertEquals(Arrays.asList("Rooftop Dash|2.0|", "Comet Chase|1.1|"), rows(list(bookmarked)));
        // Entry 1 of the bookmarked row's menu asks the system to uninstall that row's package.
        tap(list(bookmarked), 0, 1);
        Intent uninstall = shadowOf(bookmarked).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals(Uri.parse("package:org.sample.rooftopdash"), uninstall.getData());

        File backups = new File(util.getDirectoryForType(2, app));
        backups.mkdirs();
        // A file named package_versionCode.apk in the type-2 folder shows as one backup row, and
        // entry 0 of its menu installs that file.
        Files.copy(Paths.get("target/resources.ap_"), new File(backups, "com.torrolin.plazza_413.apk").toPath());
        AppListActivity backup = open(3);
        assertEquals(1, list(backup).getAdapter().getCount());
        tap(list(backup), 0, 0);
        Intent install = shadowOf(backup).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertTrue(install.getDataString().endsWith("com.torrolin.plazza_413.apk"));

        app.updateData.create(node(104));
        // List 4 shows the apps held in updateData.
        assertEquals(Collections.singletonList("Tunnel Rider|3.2|"), rows(list(open(4))));

        // The label comes from the package name's last part, so this app's row reads "alpha|v3|";
        // other installed packages may also be listed, so the row is found by its text.
        install("org.example.alpha", 3);
        AppListActivity installed = open(5);
        ListView apps = list(installed);
        int alpha = -1;
        for (int i = 0; i < apps.getAdapter().getCount(); i++)
            if (rows(apps).get(i).equals("alpha|v3|")) alpha = i;
        tap(apps, alpha, 0);
        Intent info = shadowOf(installed).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals(Uri.parse("package:org.example.alpha"), info.getData());

        // Nothing is expected to answer on port 9 of the loopback address, so the load fails and
        // the error view shows; the working server is restored before the retry button is pressed.
        ApiClient.setServer("http://127.0.0.1:9/");
        AppListActivity failed = open(1);
        assertEquals(View.VISIBLE, failed.findViewById(R.id.error).getVisibility());
        ApiClient.setServer(store.server.baseUrl());
        failed.findViewById(R.id.errButton).performClick();
        StoreServerRule.waitUntil(() -> failed.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals(View.GONE, failed.findViewById(R.id.error).getVisibility());
        assertEquals(Collections.singletonList("Sky Runner|1.4.2|"), rows(list(failed)));
    }

    /** Opens the list of a type as its older callers do and waits for its load (or its last failed try). */
    AppListActivity open(int type) throws Exception {
        AppListActivity screen = Robolectric.buildActivity(AppListActivity.class,
                new Intent(app, AppListActivity.class).putExtra("type", type)).setup().get();
        // Either outcome ends the wait, so a failed load returns with its error view shown.
        StoreServerRule.waitUntil(() -> screen.findViewById(R.id.loading).getVisibility() == View.GONE
                || screen.findViewById(R.id.error).getVisibility() == View.VISIBLE);
        return screen;
    }

    static ListView list(Activity screen) {
        return screen.findViewById(R.id.list);
    }

    /** Taps a row and the given entry of the menu it opens. */
    static void tap(ListView list, int row, int entry) {
        // These lists open their menu on a plain click, whereas the download and update screens
        // use a long click.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(entry));
    }

    static Node node(int nid) throws Exception {
        return ApiClient.getNodeApi(0).getNodeById(nid, 0, "0").execute().body();
    }


    /** The update checks answered so far: each reply that changes the list sends this broadcast. */
    int checks() {
        int n = 0;
        // Reads the broadcasts the shadow application recorded, which do not include those sent
        // through LocalBroadcastManager.
        for (Intent i : shadowOf(app).getBroadcastIntents())
            if ("plazza_nrofupdate_callback".equals(i.getAction())) n++;
        return n;
    }

    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the work the positive button posts run before the caller's assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each row's texts, joined by "|". */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh view for each row; texts are
            // joined with a trailing '|', as in "Sky Runner|1.4.2|".
            View row = list.getAdapter().getView(i, null, list);
            StringBuilder text = new StringBuilder();
            for (String t : AppStartTest.texts(row)) text.append(t).append('|');
            rows.add(text.toString());
        }
        return rows;
    }
}
