/*
 * Checks MyAppActivity's installed-apps list and its backups list using packages and files the
 * test puts in place itself. Flow.install registers packages with the shadow package manager, and
 * backup files are written into the folder util gives for type 2. Row actions go through
 * Flow.click. The intents the screen would start are read back from Robolectric instead of being
 * launched.
 */
package com.torrolin.plazza.manage;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.support.v7.widget.RecyclerView;

import com.torrolin.plazza.R;
import com.torrolin.plazza.activity.AppActivity;
import com.torrolin.plazza.activity.MyAppActivity;
import com.torrolin.plazza.util.util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import static com.torrolin.plazza.manage.Flow.click;
import static com.torrolin.plazza.manage.Flow.confirm;
import static com.torrolin.plazza.manage.Flow.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My apps (installed apps, open and uninstall) and backups (install and delete). */
@RunWith(RobolectricTestRunner.class)
public class MyAppsTest {
    @Rule
    public Flow f = new Flow();

    @Test
    public void installedAppsWithoutSystemAppsOpenAndUninstall() throws Exception {
        // No APK file is needed; these packages exist only in the shadow package manager.
        File none = new File("/nonexistent");
        f.install("org.sample.skyrunner", 140, none, 0);
        f.install("org.sample.rooftopdash", 20, none, 0);
        // FLAG_SYSTEM marks this package as a system app, which the list must leave out.
        f.install("com.example.systemclock", 1, none, ApplicationInfo.FLAG_SYSTEM);
        MyAppActivity apps = Robolectric.buildActivity(MyAppActivity.class).setup().get();
        final RecyclerView list = apps.findViewById(R.id.list_myapp);
        // The list fills after setup, so the test polls for its first row.
        f.waitFor(() -> list.getChildCount() > 0);
        assertTrue(Flow.texts(list).contains("skyrunner|"));
        assertFalse(Flow.texts(list).contains("systemclock"));

        click(row(list, "skyrunner"), R.id.open_button);
        Intent open = shadowOf(apps).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("org.sample.skyrunner", open.getStringExtra("pkg"));

        int rows = list.getChildCount();
        click(row(list, "rooftopdash"), R.id.delete_button);
        Intent uninstall = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:org.sample.rooftopdash", uninstall.getDataString());
        // Robolectric does nothing on ACTION_DELETE, so the test removes the package and returns
        // RESULT_OK itself, as the system would.
        shadowOf(f.app.getPackageManager()).deletePackage("org.sample.rooftopdash");
        shadowOf(apps).receiveResult(uninstall, Activity.RESULT_OK, null);
        // A single pass that delivers pending service intents; the condition already holds.
        f.waitFor(() -> true);
        assertEquals(rows - 1, list.getChildCount());
        assertFalse(Flow.texts(list).contains("rooftopdash"));
    }

    @Test
    public void backupsInstallAndDelete() throws Exception {
        File dir = new File(util.getDirectoryForType(2, f.app));
        dir.mkdirs();
        File backup = new File(dir, "com.torrolin.plazza_413.apk");
        // A real build artifact stands as a valid backup, and a 100-byte zero file named
        // broken.apk sits beside it.
        Files.copy(Paths.get("target/resources.ap_"), backup.toPath());
        Files.write(new File(dir, "broken.apk").toPath(), new byte[100]);
        MyAppActivity backups = Robolectric.buildActivity(MyAppActivity.class,
                new Intent(f.app, MyAppActivity.class).putExtra("type", 2)).setup().get();
        final RecyclerView list = backups.findViewById(R.id.list_myapp);
        f.waitFor(() -> list.getChildCount() > 0);
        // Only one row, so the zero-filled file is left out of the list.
        assertEquals(1, list.getChildCount());
        assertTrue(backups.scanApkFiles(backup).isEmpty());   // a file where a folder is looked for

        click(list.getChildAt(0), R.id.install_button);
        // This intent is recorded on the application, not on the activity.
        Intent install = shadowOf(f.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertTrue(install.getDataString().endsWith("/backup/" + backup.getName()));

        click(list.getChildAt(0), R.id.delete_button);
        confirm();
        // After the confirmed delete, both the file and its row are gone.
        assertFalse(backup.exists());
        assertEquals(0, list.getChildCount());
    }
}
