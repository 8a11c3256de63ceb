package com.torrolin.plazza.old;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;

import com.torrolin.db.DBHelper;
import com.torrolin.plazza.MyApp;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

import static org.robolectric.Shadows.shadowOf;

/** What the older screens' tests share: a fresh app for each test and packages put on the device. */
final class OldScreens {
    private OldScreens() {
    }

    /** A new process: the settings, database, broadcaster and file-provider singletons of an earlier test's app go first. */
    static MyApp freshApp() {
        MyApp.settings = null;
        ReflectionHelpers.setStaticField(DBHelper.class, "mInstance", null);
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>()); // holds the earlier app's folders
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        MyApp.settings.setDownload(6); // the first run's value (MainActivity)
        return app;
    }

    /** Puts a package on the device as an install does: version "v" + code, its label, a launcher entry. */
    static void install(String pkg, int versionCode) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        info.versionName = "v" + versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = pkg.substring(pkg.lastIndexOf('.') + 1);
        shadowOf(pm).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Main";
        shadowOf(pm).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), launcher);
    }
}
