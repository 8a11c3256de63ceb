/*
 * Drives nodes through the app's download path under Robolectric, from startNode through the
 * service and file fetch to the installer, a patch, or data unpacked into obb storage. Three rules
 * are used: StoreServerRule serves real files, the MockWebServer gives scripted replies once
 * ApiClient points at it, and f, a Flow, holds the app, runs started services and gives each
 * node's row, file and notification text. Each test starts nodes, waits through f.waitFor or
 * StoreServerRule.waitUntil on the row's finished or stopped flags, and then checks rows, files,
 * toasts, started activities and intents, and that f.service is null once work ends.
 */
package com.torrolin.plazza.manage;

import android.app.Notification;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.torrolin.plazza.R;
import com.torrolin.plazza.StoreServerRule;
import com.torrolin.plazza.activity.DownloadActivity;
import com.torrolin.plazza.api.ApiClient;
import com.torrolin.plazza.model.Node;
import com.torrolin.plazza.util.util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

/** The download engine: server URL, DownloadService with the download manager, callbacks, install. */
@RunWith(RobolectricTestRunner.class)
public class DownloadEngineTest {
    @Rule
    public StoreServerRule store = new StoreServerRule();
    @Rule
    public MockWebServer web = new MockWebServer();
    @Rule
    public Flow f = new Flow();

    @Test
    public void downloadRunsFromTheServerToTheInstaller() throws Exception {
        final Node node = Flow.node(101, "0");
        // 0 takes the whole-file path; the tests below use 1 for a patch and 3 for data.
        node.diffInstall = 0;
        // the store's file, sent over some seconds: the notifier shows the speed at most once a second
        byte[] body = Flow.fetch(store.server.baseUrl() + "dl/apk/101/0/142/0/" + node.getFileName(0));
        ApiClient.setServer(web.url("/").toString());
        // The first reply is the file's URL on this mock and its size, joined by a comma.
        web.enqueue(new MockResponse().setBody(web.url("/f.apk") + "," + body.length));
        // body.length / 8 + 1 bytes every 400 ms: for a length of 800, 101-byte chunks arrive in 8
        // steps over about 3.2 seconds.
        web.enqueue(new MockResponse().setBody(new Buffer().write(body)).throttleBody(body.length / 8 + 1, 400, TimeUnit.MILLISECONDS));
        f.app.startNode(node);
        // The service start is only recorded; once it shows up, f.runServices runs it.
        StoreServerRule.waitUntil(() -> shadowOf(f.app).peekNextStartedService() != null);
        f.runServices();
        // take the callbacks one by one as time passes
        Notification shown = null;
        // At most 40 rounds of 350 ms (14 seconds), each running one main-looper task, stopping
        // once the text shows a percent sign; the last foreground notification is kept while the
        // service exists.
        for (int i = 0; i < 40 && !f.notificationText().contains("%"); i++) {
            Thread.sleep(350);
            shadowOf(Looper.getMainLooper()).runOneTask();
            if (f.service != null) shown = shadowOf(f.service.get()).getLastForegroundNotification();
        }
        assertTrue(f.notificationText(), f.notificationText().matches("\\d+% - .* KB/sec"));
        f.waitFor(() -> f.row(node).finished == 1);
        // The service is gone once the row is finished.
        assertNull(f.service);

        // files land in filesDir when there is no external storage
        File apk = new File(f.app.getFilesDir(), "download/" + node.getFileName(0));
        assertArrayEquals(body, Files.readAllBytes(apk.toPath()));
        Intent install = shadowOf(f.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        // The installer is opened on the downloaded file itself.
        assertTrue(install.getData().toString(), install.getData().toString().endsWith("/download/" + apk.getName()));

        // the notification opens the list, which shows the progress stored for the row
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        // Built from the intent saved in the notification's content intent.
        DownloadActivity list = Robolectric.buildActivity(DownloadActivity.class, open).setup().get();
        int progress = f.row(node).progress;
        assertTrue(progress > 0);
        assertTrue(Flow.texts(list.findViewById(R.id.list_download)).contains("|" + progress + "%|"));

        // a whole file is not fetched again
        f.app.startNode(node);
        f.waitFor(() -> true);
        // A second start goes straight to the installer, and the next started service carries the
        // kill action instead of a new download.
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, shadowOf(f.app).getNextStartedActivity().getAction());
        assertEquals("com.torrolin.plazza:action_kill", shadowOf(f.app).getNextStartedService().getAction());
    }

    @Test
    public void patchAndDataDownloadsArePreparedFirst() throws Exception {
        // With external storage mounted, files go under Plazza/download on it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Turns on the backup that the check after the patch reads.
        f.app.settings.setBackup(1);
        // diff: the patch turns the installed version (kept as a backup) into the new one
        final Node node = Flow.node(101, "0");
        File old = new File(f.app.getCacheDir(), "old.apk");
        Files.write(old.toPath(), Flow.fetch(store.server.baseUrl() + "dl/apk/101/0/140/0/x.apk"));
        // Marks version 140, backed by the old file, as installed, so the patch has something to
        // apply to.
        f.install(node.name, 140, old, 0);
        node.diffInstall = 1;
        f.app.startNode(node);
        f.waitFor(() -> f.row(node) != null && f.row(node).finished == 1);
        File patched = f.file(node, 0);
        assertTrue(patched.getPath().startsWith(Environment.getExternalStorageDirectory() + "/Plazza/download/"));
        // The patched result must equal the store's version 142 byte for byte.
        assertArrayEquals(Flow.fetch(store.server.baseUrl() + "dl/apk/101/0/142/0/x.apk"), Files.readAllBytes(patched.toPath()));
        assertTrue(shadowOf(f.app).getNextStartedActivity().getData().toString().endsWith(patched.getName()));
        // The installed version is copied as name_140.apk into the folder of type 2.
        assertArrayEquals(Files.readAllBytes(old.toPath()),
                Files.readAllBytes(new File(util.getDirectoryForType(2, f.app), node.name + "_140.apk").toPath()));

        // data: unpacked into the app's obb folder, no installer
        store.server.setVip(1001, true);
        f.app.setUid("1001");
        final Node game = Flow.node(120, "1001");
        game.diffInstall = 3;
        f.app.startNode(game);
        f.waitFor(() -> f.row(game) != null && f.row(game).finished == 1);
        File obb = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + game.name + "/main.31." + game.name + ".obb");
        assertTrue(obb.length() > 0);
        assertEquals(f.app.getString(R.string.DataInstalled), ShadowToast.getTextOfLatestToast());
        // Data is unpacked without opening the installer.
        assertNull(shadowOf(f.app).getNextStartedActivity());
        f.waitFor(() -> true);
        assertNull(f.service);
    }

    @Test
    public void failedPreparationIsNotReportedAsDone() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // diff whose app was removed meanwhile: there is nothing to patch
        final Node node = Flow.node(101, "0");
        node.diffInstall = 1;
        f.app.startNode(node);
        // Waits for either end state so a failure cannot hang the test; being finished is then
        // what is checked against.
        f.waitFor(() -> f.row(node) != null && (f.row(node).finished == 1 || f.row(node).stopped == 1) && f.service == null);
        assertEquals(0, f.row(node).finished);
        assertNull(shadowOf(f.app).getNextStartedActivity());

        // data whose downloaded archive is damaged
        final Node game = Flow.node(120, "0");
        game.diffInstall = 3;
        // A zero-filled file of the node's data length is put where the archive is stored.
        f.file(game, 3).getParentFile().mkdirs();
        Files.write(f.file(game, 3).toPath(), new byte[game.data]);
        f.app.startNode(game);
        f.waitFor(() -> f.row(game) != null && (f.row(game).finished == 1 || f.row(game).stopped == 1));
        assertEquals(0, f.row(game).finished);
        // No toast, so DataInstalled is not shown for the damaged archive.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rootInstallLeavesOutTheInstaller() throws Exception {
        // Skipped unless the tests run as root.
        assumeTrue("su needs no password only for root", "root".equals(System.getProperty("user.name")));
        f.app.settings.setAutoInstall(1);
        final Node node = Flow.node(102, "0");
        node.diffInstall = 0;
        f.install(node.name, node.versionCode, new File("/nonexistent"), 0);   // what pm install would leave
        f.app.startNode(node);
        f.waitFor(() -> f.row(node) != null && f.row(node).finished == 1);
        // With auto install, success is a toast and no installer activity.
        assertEquals(f.app.getString(R.string.Installed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(f.app).getNextStartedActivity());
        f.waitFor(() -> true);
        assertNull(f.service);
    }

    @Test
    public void refusedOrFailedDownloadsStop() throws Exception {
        final Node node = Flow.node(101, "0");
        node.diffInstall = 0;
        ApiClient.setServer(web.url("/").toString());
        // Reply to the first start: a 403 with body "0", after which no row and no service may
        // exist.
        web.enqueue(new MockResponse().setResponseCode(403).setBody("0"));
        // Replies to the second start: a URL, then a 500 for the file itself.
        web.enqueue(new MockResponse().setBody(web.url("/f.apk") + ",480000"));
        web.enqueue(new MockResponse().setResponseCode(500));
        f.app.startNode(node);
        // Confirms the request arrived before the checks run.
        web.takeRequest();
        Thread.sleep(300);
        f.waitFor(() -> true);
        assertNull(f.row(node));
        assertNull(shadowOf(f.app).peekNextStartedService());

        f.app.startNode(node);
        f.waitFor(() -> f.row(node) != null && f.row(node).stopped == 1);
        web.takeRequest();
        // The second start's first request is for the URL, then the file at /f.apk is asked for.
        assertEquals("/f.apk", web.takeRequest().getPath());
        assertNull(f.service);
    }

    @Test
    public void downloadPastTheLimitWaitsUntilOneFinishes() throws Exception {
        // Allows one download at a time.
        f.app.settings.setDownload(1);
        final Node first = Flow.node(102, "0"), second = Flow.node(103, "0");
        first.diffInstall = second.diffInstall = 0;
        f.app.startNode(first);
        StoreServerRule.waitUntil(() -> shadowOf(f.app).peekNextStartedService() != null);
        f.app.startNode(second);
        // The second row waits with speed -1 and stopped set, then finishes once the first is
        // done.
        StoreServerRule.waitUntil(() -> f.row(second) != null && f.row(second).speed == -1);
        assertEquals(1, f.row(second).stopped);
        f.waitFor(() -> f.row(second).finished == 1);
        assertEquals(1, f.row(first).finished);
    }

    @Test
    public void pendingDownloadStartsOnceWhileTheOthersFinish() throws Exception {
        int[] nids = {101, 102, 103, 104, 105, 107, 108};
        final Node[] nodes = new Node[nids.length];
        for (int i = 0; i < nids.length; i++) {
            nodes[i] = Flow.node(nids[i], "0");
            nodes[i].diffInstall = 0;
        }
        // six files come in over three seconds; the seventh's answers late, after the others have finished
        ApiClient.setServer(web.url("/").toString());
        // URL requests get /file/<nid> and a size of 200000; files come in 20000 bytes every 300
        // ms (10 steps, about 3 seconds), except 108's, sent whole after 1.5 seconds.
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                String[] path = request.getPath().split("/");
                if (path[1].equals("downloadfet2"))
                    return new MockResponse().setBody(web.url("/file/" + path[2]) + ",200000");
                MockResponse file = new MockResponse().setBody(new Buffer().write(new byte[200000]));
                if (!path[2].equals("108")) return file.throttleBody(20000, 300, TimeUnit.MILLISECONDS);
                Thread.sleep(1500);
                return file;
            }
        });
        for (final Node node : nodes) {
            f.app.startNode(node);
            f.waitFor(() -> f.row(node) != null);
        }
        // The seventh starts pending while the other six download.
        assertEquals(-1, f.row(nodes[6]).getSpeed());
        for (final Node node : nodes) f.waitFor(() -> f.row(node).finished == 1 && f.service == null);
        // Leaves time for any extra start of the pending download to happen before counting.
        Thread.sleep(1000);
        f.waitFor(() -> true);

        List<String> asked = new ArrayList<>(), installed = new ArrayList<>();
        // Reads every recorded request, keeping only download-URL requests by node id.
        for (int i = web.getRequestCount(); i > 0; i--) {
            String path = web.takeRequest().getPath();
            if (path.startsWith("/downloadfet2/")) asked.add(path.split("/")[2]);
        }
        Intent started;   // newest first
        while ((started = shadowOf(f.app).getNextStartedActivity()) != null)
            installed.add(started.getData().getLastPathSegment());
        Collections.sort(asked);
        // the seventh's URL is asked as it is queued, and once more as it starts
        assertEquals("[101, 102, 103, 104, 105, 107, 108, 108]", asked.toString());
        // Seven installs, one per node.
        assertEquals(nodes.length, installed.size());
        // The first entry is the newest, so 108 is installed last.
        assertEquals(nodes[6].getFileName(0), installed.get(0));
        for (Node node : nodes) assertTrue(installed.contains(node.getFileName(0)));
    }
}
