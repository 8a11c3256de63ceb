/*
 * Robolectric tests of three rules under the core jobs: the update check waits for Wi-Fi when
 * settings demand it, a guest uid gets four downloads a day while a logged-in uid gets more, and a
 * newer store build on the server raises a notification that opens the store's own page. Each test
 * starts with fresh settings and empty node and update tables and uses the same store server rule
 * as CoreJobsTest.
 */
package com.torrolin.plazza.core;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torrolin.plazza.MyApp;
import com.torrolin.plazza.StoreServerRule;
import com.torrolin.plazza.util.PreferenceStore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules under the core jobs: Wi-Fi-only update checks, the guest's daily download limit, the store's own update. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    @Rule
    public StoreServerRule store = new StoreServerRule();

    private final MyApp app = (MyApp) RuntimeEnvironment.getApplication();

    @Before
    public void cleanState() {
        // No download limit is set and downloadData is not cleared; these tests read only node
        // rows, the daily counter and notifications.
        MyApp.settings = new PreferenceStore(app);
        app.nodeData.Clear();
        app.updateData.Clear();
    }

    @Test
    public void wifiOnlyUpdateCheckWaitsForWifi() throws Exception {
        CoreJobsTest.install("org.sample.skyrunner", 140);
        // 0 keeps the check to Wi-Fi, the opposite of the 1 CoreJobsTest sets.
        MyApp.settings.setCheck(0);
        // Mobile is up and active, Wi-Fi down, so the check must not run.
        connect(ConnectivityManager.TYPE_MOBILE, "MOBILE", ConnectivityManager.TYPE_WIFI, "WIFI");
        app.sendBroadcast(new Intent("com.torrolin.plazza.checkUpdate"));
        // With no result to wait for, the test gives the check about half a second, ten looper
        // idles with 50 ms sleeps, to prove no row appears.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(0, app.nodeData.rowCount());

        // On Wi-Fi the same broadcast must list skyrunner, installed at 140, as the one update.
        connect(ConnectivityManager.TYPE_WIFI, "WIFI", ConnectivityManager.TYPE_MOBILE, "MOBILE");
        app.sendBroadcast(new Intent("com.torrolin.plazza.checkUpdate"));
        StoreServerRule.waitUntil(() -> app.nodeData.rowCount() == 1);
    }

    /** One network connected and active, the other one down, with the type names the system gives. */
    private void connect(int type, String name, int downType, String downName) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo up = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        // newInstance takes no type name, so the name the system gives is written into the field
        // directly.
        ReflectionHelpers.setField(up, "mTypeName", name);
        NetworkInfo down = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, downType, 0, true,
                NetworkInfo.State.DISCONNECTED);
        ReflectionHelpers.setField(down, "mTypeName", downName);
        shadowOf(cm).setNetworkInfo(type, up);
        shadowOf(cm).setNetworkInfo(downType, down);
        // Setting the active network as well covers code that asks getActiveNetworkInfo rather
        // than asking by type.
        shadowOf(cm).setActiveNetworkInfo(up);
    }

    @Test
    public void guestsGetFourDownloadsADay() {
        // Uid 0 counts as a guest: four requests pass and the fifth is refused.
        app.setUid("0");
        for (int i = 0; i < 4; i++)
            assertTrue(app.allowDailyRequest());
        assertFalse(app.allowDailyRequest());
        // Moving the count time back one day starts a new day, so the next request passes again.
        MyApp.settings.setDlCountTime(System.currentTimeMillis() - AlarmManager.INTERVAL_DAY);
        assertTrue(app.allowDailyRequest());
        // A logged-in uid is not held to four; five in a row pass.
        app.setUid("1001");
        for (int i = 0; i < 5; i++)
            assertTrue(app.allowDailyRequest());
    }

    @Test
    public void storeUpdateIsNotifiedWhenTheServerHasANewerStore() throws Exception {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        store.server.setStoreUpdate(true);
        // The forced check also asks the server about the store itself; notification 101 appears
        // once the server reports a newer store.
        app.sendBroadcast(new Intent("com.torrolin.plazza.checkUpdate").putExtra("force", true));
        StoreServerRule.waitUntil(() -> shadowOf(nm).getNotification(101) != null);
        Notification notice = shadowOf(nm).getNotification(101);
        // The notification's content intent must open the store's own page with ACTION_VIEW.
        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://www.appstore.example/app/com.torrolin.plazza", open.getDataString());
    }
}
