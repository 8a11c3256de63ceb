/*
 * Robolectric tests of the app page's main buttons: which label the install button shows and what
 * a click leads to for free, paid, variant, installed and up-to-date apps, plus the data, schedule
 * and uninstall buttons. A granted download shows up as the service start the app queues, and its
 * node URL carries nid, parent nid, version code and uid, e.g. /dl/apk/106/0/13/1001/ for paid app
 * 106 bought by uid 1001. Purchase and VIP state live on the store server and are flipped with
 * setBought and setVip between clicks, while assertNoDownload checks that a refused click queued
 * no service start.
 */
package com.torrolin.plazza.detail;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.widget.NumberPicker;

import com.torrolin.plazza.MyApp;
import com.torrolin.plazza.R;
import com.torrolin.plazza.StoreServerRule;
import com.torrolin.plazza.activity.AppActivity;
import com.torrolin.plazza.activity.WebActivity;
import com.torrolin.plazza.api.ApiClient;
import com.torrolin.plazza.dialog.ScheduleDialogFragment;
import com.torrolin.plazza.model.Node;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static com.torrolin.plazza.detail.AppPageTest.byNid;
import static com.torrolin.plazza.detail.AppPageTest.click;
import static com.torrolin.plazza.detail.AppPageTest.install;
import static com.torrolin.plazza.detail.AppPageTest.login;
import static com.torrolin.plazza.detail.AppPageTest.loginAsked;
import static com.torrolin.plazza.detail.AppPageTest.open;
import static com.torrolin.plazza.detail.AppPageTest.shows;
import static com.torrolin.plazza.detail.AppPageTest.started;
import static com.torrolin.plazza.detail.AppPageTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app page's buttons: install, update, run or buy with the purchase checks, data, schedule and uninstall. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppButtonsTest {
    @Rule
    public StoreServerRule store = new StoreServerRule();

    /**
     * Set in setUp to the app freshApp returns, whose shadow holds the queued service starts.
     */
    MyApp app;

    @Before
    public void setUp() {
        app = AppPageTest.freshApp();
    }

    /** Waits for the download the app hands to DownloadService and answers its URL from the server. */
    String downloadUrl() throws Exception {
        // peek leaves the start queued, so the get below returns that same intent and removes it;
        // the next call then sees only a later start.
        StoreServerRule.waitUntil(() -> shadowOf(app).peekNextStartedService() != null);
        return ((Node) shadowOf(app).getNextStartedService().getParcelableExtra("node")).url;
    }

    void assertNoDownload() throws Exception {
        // Gives any asynchronous check 300 ms and a main-looper idle to queue a start before
        // asserting the queue is empty.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).peekNextStartedService());
    }

    @Test
    public void freeAppInstallsAndGuestDailyLimitAsksLogin() throws Exception {
        AppActivity page = open(byNid(201));
        assertEquals(page.getString(R.string.Install), text(page, R.id.install_button));
        click(page, R.id.install_button);
        // Guest uid 0 and parent 0 appear in the URL with version 58.
        assertTrue(downloadUrl().contains("/dl/apk/201/0/58/0/"));
        // Clicks two to four bring the guest to four downloads, the daily limit, with no login
        // prompt; the fifth click asks for login.
        for (int i = 0; i < 3; i++) click(page, R.id.install_button);
        assertFalse(loginAsked(page, R.string.RequireLoginToDownloadMore));
        click(page, R.id.install_button);
        assertTrue(loginAsked(page, R.string.RequireLoginToDownloadMore));
    }

    @Test
    public void paidAppNeedsLoginAndPurchase() throws Exception {
        AppActivity page = open(byNid(106));
        click(page, R.id.install_button);
        assertTrue(loginAsked(page, R.string.RequireLoginToDownload));

        login(store);
        page = open(byNid(106));
        // Logged in, the paid app shows Buy, and the click opens WebActivity for node 106 instead
        // of downloading.
        assertEquals(page.getString(R.string.Buy), text(page, R.id.install_button));
        click(page, R.id.install_button);
        Intent pay = started(page);
        assertEquals(WebActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(106, ((Node) pay.getParcelableExtra("node")).nid);
        assertNoDownload();

        // Once the server records the purchase, the same page downloads without being reopened.
        store.server.setBought(1001, 106, true);
        click(page, R.id.install_button);
        assertTrue(downloadUrl().contains("/dl/apk/106/0/13/1001/"));
    }

    @Test
    public void variantNeedsLoginAndVip() throws Exception {
        // pnode 5213 makes nid 213 a variant, which needs a login and VIP.
        Intent variant = byNid(213).putExtra("pnode", 5213);
        AppActivity page = open(variant);
        click(page, R.id.install_button);
        assertTrue(loginAsked(page, R.string.RequireLoginToDownloadPnode));

        login(store);
        page = open(variant);
        click(page, R.id.install_button);
        Intent vip = started(page);
        assertEquals(WebActivity.class.getName(), vip.getComponent().getClassName());
        // VIP is asked for with type 2 in the WebActivity intent.
        assertEquals(2, vip.getIntExtra("type", 0));
        assertNoDownload();

        store.server.setVip(1001, true);
        click(page, R.id.install_button);
        assertTrue(downloadUrl().contains("/dl/apk/213/5213/29/1001/"));
    }

    @Test
    public void refusalsAndFailedChecksNeverDownload() throws Exception {
        login(store);
        final AppActivity page = open(byNid(106));
        // The purchase check is answered first with 500, then with a body of yes.
        MockWebServer failing = new MockWebServer();
        failing.enqueue(new MockResponse().setResponseCode(500));
        failing.enqueue(new MockResponse().setBody("yes"));
        // ApiClient is pointed at the failing server and set back to the store server before the
        // second half.
        ApiClient.setServer(failing.url("/").toString());
        try {
            click(page, R.id.install_button);
            StoreServerRule.waitUntil(() -> shows(page, page.getString(R.string.Error_Internet)));
            page.findViewById(R.id.install_button).performClick();
            StoreServerRule.waitUntil(() -> failing.getRequestCount() == 2);
            StoreServerRule.waitUntil(() -> page.findViewById(R.id.buttons).isShown());
            // Even after the yes answer no pay page and no download follow; the first request
            // shows the check asks bought.php for nid 106 and uid 1001.
            assertTrue(failing.takeRequest().getPath().startsWith("/plazza_4/bought.php?nid=106&uKey=1001"));
        } finally {
            failing.shutdown();
        }
        assertNull(shadowOf(page).peekNextStartedActivity());
        assertNoDownload();

        // an app for a newer Android is refused on the device
        ApiClient.setServer(store.server.baseUrl());
        AppActivity newer = open(byNid(101));
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is static and shared by later tests, so it is lowered to 15 by reflection only
        // for the click and restored in finally.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 15);
        try {
            click(newer, R.id.install_button);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // App 101 needs a newer Android than 15, so a notCompatible alert replaces the download.
        assertEquals(newer.getString(R.string.notCompatible),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNoDownload();
    }

    @Test
    public void installedAppUpdatesRunsAndUninstalls() throws Exception {
        install("org.sample.skyrunner", 140);
        AppActivity page = open(byNid(101));
        // Installed 140 against the store's 142 shows Update and downloads version 142.
        assertEquals(page.getString(R.string.Update), text(page, R.id.install_button));
        click(page, R.id.install_button);
        assertTrue(downloadUrl().contains("/dl/apk/101/0/142/0/"));

        click(page, R.id.uninstall_button);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(page.getString(R.string.SureUninstall), shadowOf(ask).getMessage().toString());
        // Confirming opens the system uninstaller for the package.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent uninstall = started(page);
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:org.sample.skyrunner", uninstall.getDataString());

        install("org.sample.pocketnotes", 58);
        page = open(byNid(201));
        // Installed 58 equals the store's version, so the button shows Run and the click launches
        // the package's own activity with no download.
        assertEquals(page.getString(R.string.Run), text(page, R.id.install_button));
        click(page, R.id.install_button);
        assertEquals("org.sample.pocketnotes", started(page).getComponent().getPackageName());
        assertNoDownload();
    }

    @Test
    public void dataButtonNeedsPurchaseForPaidAndVipForFreeApps() throws Exception {
        AppActivity page = open(byNid(106));
        click(page, R.id.data_button);
        assertTrue(loginAsked(page, R.string.RequireLoginToDownload));

        login(store);
        page = open(byNid(106));
        click(page, R.id.data_button);
        // Without a purchase the data button opens the pay page for node 106; after it, data
        // downloads use /dl/data/ with the same segments.
        assertEquals(106, ((Node) started(page).getParcelableExtra("node")).nid);
        assertNoDownload();
        store.server.setBought(1001, 106, true);
        click(page, R.id.data_button);
        assertTrue(downloadUrl().contains("/dl/data/106/0/13/1001/"));

        // App 218 is free, so its data needs VIP, asked for with type 2.
        page = open(byNid(218));
        click(page, R.id.data_button);
        assertEquals(2, started(page).getIntExtra("type", 0));
        assertNoDownload();
        store.server.setVip(1001, true);
        click(page, R.id.data_button);
        assertTrue(downloadUrl().contains("/dl/data/218/0/34/1001/"));
    }

    @Test
    public void scheduleButtonNeedsLoginThenOpensTheSchedule() throws Exception {
        AppActivity page = open(byNid(201));
        click(page, R.id.timer_button);
        assertTrue(loginAsked(page, R.string.RequireLoginToDownload));

        login(store);
        page = open(byNid(201));
        MyApp.settings.setScheduleStartHour(2); // a window stored earlier, with the schedule off
        MyApp.settings.setScheduleStartMinute(0);
        MyApp.settings.setScheduleFinishHour(5);
        MyApp.settings.setScheduleFinishMinute(59);
        click(page, R.id.timer_button);
        // The schedule dialog is added under an empty tag.
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("") instanceof ScheduleDialogFragment);
        AlertDialog schedule = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) schedule.findViewById(R.id.from_hour)).setValue(2);
        ((NumberPicker) schedule.findViewById(R.id.to_hour)).setValue(5);
        ((NumberPicker) schedule.findViewById(R.id.from_minute)).setValue(0);
        ((NumberPicker) schedule.findViewById(R.id.to_minute)).setValue(59);
        // Saving turns the schedule on, keeps minutes 0 and 59 and marks the page as scheduled
        // with its progress area shown.
        schedule.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, MyApp.settings.getScheduleEnabled());
        assertEquals(0, MyApp.settings.getScheduleStartMinute());
        assertEquals(59, MyApp.settings.getScheduleFinishMinute());
        assertEquals(page.getString(R.string.scheduled), text(page, R.id.speed));
        assertTrue(page.findViewById(R.id.progress_container).isShown());
    }
}
