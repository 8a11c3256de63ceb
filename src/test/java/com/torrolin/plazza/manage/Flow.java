/*
 * A JUnit rule that drops process-wide singletons before and after each test, re-runs the
 * application's onCreate, and grants the app's permissions. Robolectric only records the services
 * the app starts. runServices feeds each recorded intent to a DownloadService controller kept in
 * `service`, and waitFor calls it on every poll, so download tests must wait through waitFor to
 * make progress. The static helpers idle the main looper after each tap, so posted UI work is done
 * before anything is asserted. The other helpers reach stored download rows, downloaded files,
 * notifications and installed packages.
 */
package com.torrolin.plazza.manage;

import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v4.content.FileProvider;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.multithreaddownload.DownloadManager;
import com.torrolin.db.DBHelper;
import com.torrolin.plazza.DownloadService;
import com.torrolin.plazza.AppStartTest;
import com.torrolin.plazza.MyApp;
import com.torrolin.plazza.StoreServerRule;
import com.torrolin.plazza.activity.BaseActivity;
import com.torrolin.plazza.api.ApiClient;
import com.torrolin.plazza.model.Node;
import com.torrolin.plazza.util.util;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.Callable;

import okio.BufferedSource;
import okio.Okio;

import static org.robolectric.Shadows.shadowOf;

/** What the system does around the download engine in a test: runs the service the app starts, waits. */
class Flow extends ExternalResource {
    final MyApp app = (MyApp) RuntimeEnvironment.getApplication();
    /**
     * Null while no service runs; it is set when the first intent is delivered and cleared when
     * the service stops itself, and waitStopped relies on that null.
     */
    ServiceController<DownloadService> service;

    /** Singletons outlive a test in this JVM (one app process each on a device): drop them. */
    static void dropSingletons() {
        try {
            // Static fields cleared by reflection must exist under these names; a missing one
            // fails the test with an AssertionError.
            clear(LocalBroadcastManager.class, "mInstance");
            clear(DBHelper.class, "mInstance");
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Cleared so nothing reads the previous test's settings; before gets a new instance
        // through app.onCreate, which it then uses.
        MyApp.settings = null;
        // The engine's instance is kept, so downloads it still runs from an earlier test are
        // paused.
        DownloadManager.getInstance().pauseAll();
    }

    @Override
    protected void before() {
        // MyApp set itself up on what earlier tests left: let it start again on this test's context
        dropSingletons();
        // onCreate is called again by hand so the app builds its state on the singletons just
        // dropped.
        app.onCreate();
        MyApp.settings.setDownload(6);
        // Grants every permission in BaseActivity.permissions so permission checks pass.
        shadowOf(app).grantPermissions(BaseActivity.permissions.toArray(new String[0]));
    }

    @Override
    protected void after() {
        dropSingletons();
    }

    /**
     * Sets a static field to null; field.set ignores the instance for statics, hence null.
     */
    private static void clear(Class<?> owner, String name) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** The node as the app page has it from the server. */
    static Node node(int nid, String uid) throws IOException {
        // Runs the request on the calling thread and returns the parsed body.
        return ApiClient.getNodeApi(0).getNodeById(nid, 0, uid).execute().body();
    }

    /** Gives each intent the app sent to DownloadService to it; a service that stopped itself is destroyed. */
    void runServices() {
        Intent intent;
        // Loops until no recorded intent is left, since handling one may cause another.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (service == null)
                service = Robolectric.buildService(DownloadService.class, intent).create();
            service.withIntent(intent).startCommand(0, 0);
            // After stopSelf the service is destroyed and forgotten, so the next intent builds a
            // new one.
            if (shadowOf(service.get()).isStoppedBySelf()) {
                service.destroy();
                service = null;
            }
        }
    }

    void waitFor(Callable<Boolean> condition) throws Exception {
        StoreServerRule.waitUntil(() -> {
            // Service intents are delivered before each check, so downloads the app starts while
            // waiting can run.
            runServices();
            return condition.call();
        });
    }

    /** Waits until the nodes' rows are stopped and their files stay as they are, the service gone. */
    void waitStopped(final Node... nodes) throws Exception {
        // Round 0 only records file lengths; the wait ends when two rounds 600 ms apart see the
        // same lengths, e.g. 120000 then 120000, otherwise it fails after 20 rounds.
        long[] before = new long[nodes.length];
        for (int round = 0; round < 20; round++) {
            waitFor(() -> {
                for (Node node : nodes)
                    if (row(node).stopped != 1) return false;
                // Stopped rows alone are not enough; the service must also have stopped itself.
                return service == null;
            });
            boolean same = true;
            for (int i = 0; i < nodes.length; i++) {
                long length = file(nodes[i], 0).length();
                same &= length == before[i];
                before[i] = length;
            }
            if (same && round > 0) return;
            Thread.sleep(600);
        }
        throw new AssertionError("still running");
    }

    /** Puts a package on the device as the system would after an install. */
    void install(String pkg, int versionCode, File apk, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        info.versionName = "v" + versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // The label is the package's last segment, e.g. "org.sample.skyrunner" gives "skyrunner",
        // which list rows are found by.
        info.applicationInfo.nonLocalizedLabel = pkg.substring(pkg.lastIndexOf('.') + 1);
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    Node row(Node node) {
        return app.downloadData.get(node.getTag());
    }

    File file(Node node, int type) {
        // The file's folder depends on the type, and its name comes from the node for that type.
        return new File(util.getDirectoryForType(type, app), node.getFileName(type));
    }

    String notificationText() {
        // Returns an empty string when no service runs or it posted no foreground notification.
        Notification n = service == null ? null : shadowOf(service.get()).getLastForegroundNotification();
        return n == null ? "" : String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    static byte[] fetch(String url) throws IOException {
        // Reads the whole response into memory; try-with-resources closes the stream.
        try (BufferedSource in = Okio.buffer(Okio.source(new URL(url).openStream()))) {
            return in.readByteArray();
        }
    }

    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (Flow.texts(list.getChildAt(i)).startsWith(title + "|"))
                return list.getChildAt(i);
        throw new AssertionError(title + " not in " + Flow.texts(list));
    }

    /** Opens the row's actions and taps one. */
    static void click(View row, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        // The row is tapped open only when the action is missing or hidden, so a row whose actions
        // already show is not tapped again.
        if (row.findViewById(id) == null || !row.findViewById(id).isShown()) {
            row.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        row.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown text views under a view. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Each text is followed by '|', e.g. "A|B|", which is why tests search for "|text|" or a
        // prefix "title|".
        for (String text : AppStartTest.texts(view)) out.append(text).append('|');
        return out.toString();
    }
}
