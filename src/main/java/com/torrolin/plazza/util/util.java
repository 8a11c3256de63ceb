/*
 * Static helpers used across the app: device and package queries, number, size and Solar Hijri
 * date formatting, deep-link routing to activities, daily download alarms, fonts, storage paths,
 * and root and network checks. Most methods stand alone and work on a Context or PackageManager
 * passed in by the caller. The only shared state is the two lazily loaded typefaces and the native
 * library loaded when the class initializes. Path helpers use external storage when it is mounted
 * writable and fall back otherwise. The Persian size formatter and PersianDate use the same
 * arithmetic as their English or Gregorian counterparts.
 */
package com.torrolin.plazza.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torrolin.plazza.MyApp;
import com.torrolin.plazza.R;
import com.torrolin.plazza.StartDownloadReceiver;
import com.torrolin.plazza.StopDownloadReceiver;
import com.torrolin.plazza.activity.AppActivity;
import com.torrolin.plazza.activity.MainActivity;
import com.torrolin.plazza.activity.WebActivity;
import com.torrolin.plazza.model.Node;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

public class util {
    /**
     * Cached typeface, null until the first getIranSansFont call loads it from assets; every later
     * call and applyFontRecursive reuse this one instance.
     */
    static Typeface iranSansLightFont = null;
    /**
     * Cached icon typeface, filled on the first getIonIconFont call and reused afterwards.
     */
    static Typeface ionIconFont = null;
    // Matches Arabic, Arabic supplement, Hebrew and Arabic presentation form characters
    public static final Pattern RTL_CHARACTERS = Pattern.compile("[\u0600-\u06ff\u0750-\u077f\u0590-\u05ff\ufe70-\ufeff]");

    static {
        // The library behind PatchApk is loaded only on API 9 and up; on older levels a PatchApk
        // call fails with UnsatisfiedLinkError.
        if (Build.VERSION.SDK_INT >= 9) {
            System.loadLibrary("patchapk");
        }
    }

    /**
     * Implemented in native code (libpatchapk, loaded by the static block above): applies the
     * patch to the old APK and writes the target APK, in the order PrepareTask passes them.
     */
    public static native int PatchApk(String oldApkFilePath, String targetApkFilePath, String patchFilePath);

    /**
     * When the model already starts with the manufacturer (a case-sensitive check), only the
     * capitalized model is returned, so the maker is not doubled. For example, maker "maker" with
     * model "X1" gives "Maker X1", and model "maker X1" also gives "Maker X1".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        }
        return capitalize(manufacturer) + " " + model;
    }

    /**
     * Only the first character is uppercased, and a string that already starts upper-case is
     * returned unchanged. Null or empty input gives an empty string.
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        }
        return Character.toUpperCase(first) + s.substring(1);
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel. For example, 3
     * dp at density 1.5 gives 4.5 + 0.5 = 5.0, which is 5 px.
     */
    public static int dpToPx(int dp, Context ctx) {
        DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
        return (int) ((((float) dp) * displayMetrics.density) + 0.5f);
    }

    // Returns a random value in [startNum, endNum) that is not contained in unique
    public static int nextUniqueRandom(Random random, int startNum, int endNum, List<Integer> unique) {
        // Precondition: endNum must exceed startNum, or nextInt throws. At least one value in the
        // range must also be absent from unique, since the loop only exits when a draw misses the
        // list.
        boolean match;
        int val = 0;
        while (true) {
            val = startNum + random.nextInt(endNum - startNum);
            match = false;
            for (Integer inte : unique) {
                // The whole list is always scanned, even after a hit; match only ever flips from
                // false to true.
                match = val == inte ? true : match;
            }
            if (!match) {
                return val;
            }
        }
    }

    /**
     * Only a read-write mount counts. A read-only mount sets available but not writable, so the
     * AND of the two flags gives false.
     */
    public static Boolean isExternalStorageAvailable() {
        boolean mExternalStorageAvailable = false;
        boolean mExternalStorageWriteable = false;
        String state = Environment.getExternalStorageState();
        if ("mounted".equals(state)) {
            mExternalStorageWriteable = true;
            mExternalStorageAvailable = true;
        } else if ("mounted_ro".equals(state)) {
            mExternalStorageAvailable = true;
            mExternalStorageWriteable = false;
        } else {
            mExternalStorageWriteable = false;
            mExternalStorageAvailable = false;
        }
        return mExternalStorageAvailable & mExternalStorageWriteable;
    }

    public static String getDeviceId(Context ctx) {
        TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService("phone");
        // When the telephony service reports no id, the fixed string "11" is returned instead of
        // null.
        String deviceId = telephonyManager.getDeviceId() != null ? telephonyManager.getDeviceId() : "11";
        return deviceId;
    }

    public static Boolean isPackageInstalled(PackageManager pm, String packagename) {
        try {
            // A lookup that throws (a missing package) is reported as not installed.
            pm.getApplicationInfo(packagename, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static Boolean isVersionBelow(PackageManager pm, String packagename, int version) {
        try {
            // getVersionCode returns 0 for a missing package, so an uninstalled package counts as
            // below any positive version.
            return getVersionCode(pm, packagename) < version ? true : false;
        } catch (Exception e) {
            return false;
        }
    }

    public static Boolean isVersionEqual(PackageManager pm, String packagename, int version) {
        try {
            // Unlike isVersionBelow, a missing package gives false here, because the lookup throws
            // inside this try.
            return pm.getPackageInfo(packagename, 0).versionCode == version ? true : false;
        } catch (Exception e) {
            return false;
        }
    }

    public static <T> T firstNonNull(T first, T second) {
        return first != null ? first : second;
    }

    public static String formatNumber(int number) {
        // "%,d" inserts grouping separators for the default locale, for example 1234567 becomes
        // 1,234,567 in an English locale.
        return String.format("%,d", number);
    }

    /**
     * Maps an API level (1 to 26) to a version label padded with a space on each side, in Persian
     * or English. Any other level, including 0, returns the same fallback text in both languages.
     * A null persian flag throws on unboxing.
     */
    public static String getAndroidVersionName(int version, Boolean persian) {
        if (persian) {
            switch (version) {
                case 1:
                    return " اندروید " + "1" + " ";
                case 2:
                    return " اندروید " + "1.1" + " ";
                case 3:
                    return " اندروید " + "1.5" + " ";
                case 4:
                    return " اندروید " + "1.6" + " ";
                case 5:
                    return " اندروید " + "2.0" + " ";
                case 6:
                    return " اندروید " + "2.0.1" + " ";
                case 7:
                    return " اندروید " + "2.1" + " ";
                case 8:
                    return " اندروید " + "2.2" + " ";
                case 9:
                    return " اندروید " + "2.3" + " ";
                case 10:
                    return " اندروید " + "2.3.3" + " ";
                case 11:
                    return " اندروید " + "3.0" + " ";
                case 12:
                    return " اندروید " + "3.1" + " ";
                case 13:
                    return " اندروید " + "3.2" + " ";
                case 14:
                    return " اندروید " + "4.0.1" + " ";
                case 15:
                    return " اندروید " + "4.0.3" + " ";
                case 16:
                    return " اندروید " + "4.1" + " ";
                case 17:
                    return " اندروید " + "4.2" + " ";
                case 18:
                    return " اندروید " + "4.3" + " ";
                case 19:
                    return " اندروید " + "4.4" + " ";
                case 20:
                    return " اندروید " + "4.4.4" + " ";
                case 21:
                    return " اندروید " + "5.0" + " ";
                case 22:
                    return " اندروید " + "5.1" + " ";
                case 23:
                    return " اندروید " + "6.0" + " ";
                case 24:
                    return " اندروید " + "7.0" + " ";
                case 25:
                    return " اندروید " + "7.1" + " ";
                case 26:
                    return " اندروید " + "8" + " ";
                default:
                    return "unkown !";
            }
        } else {
            switch (version) {
                case 1:
                    return " Android " + "1" + " ";
                case 2:
                    return " Android " + "1.1" + " ";
                case 3:
                    return " Android " + "1.5" + " ";
                case 4:
                    return " Android " + "1.6" + " ";
                case 5:
                    return " Android " + "2.0" + " ";
                case 6:
                    return " Android " + "2.0.1" + " ";
                case 7:
                    return " Android " + "2.1" + " ";
                case 8:
                    return " Android " + "2.2" + " ";
                case 9:
                    return " Android " + "2.3" + " ";
                case 10:
                    return " Android " + "2.3.3" + " ";
                case 11:
                    return " Android " + "3.0" + " ";
                case 12:
                    return " Android " + "3.1" + " ";
                case 13:
                    return " Android " + "3.2" + " ";
                case 14:
                    return " Android " + "4.0.1" + " ";
                case 15:
                    return " Android " + "4.0.3" + " ";
                case 16:
                    return " Android " + "4.1" + " ";
                case 17:
                    return " Android " + "4.2" + " ";
                case 18:
                    return " Android " + "4.3" + " ";
                case 19:
                    return " Android " + "4.4" + " ";
                case 20:
                    return " Android " + "4.4.4" + " ";
                case 21:
                    return " Android " + "5.0" + " ";
                case 22:
                    return " Android " + "5.1" + " ";
                case 23:
                    return " Android " + "6.0" + " ";
                case 24:
                    return " Android " + "7.0" + " ";
                case 25:
                    return " Android " + "7.1" + " ";
                case 26:
                    return " Android " + "8" + " ";
                default:
                    return "unkown !";
            }
        }
    }

    /**
     * digitGroups is the floor of log base 1024 of size, and it picks both the divisor and the
     * unit. For example, 1536 gives log1024 of about 1.06, so 1, then 1536 / 1024 = 1.5, giving
     * "1.5 KB". This is valid below 1024^5 bytes; at or above that the index is 5, past the last
     * unit.
     */
    public static String formatFileSize(long size) {
        String hrSize = null;
        if (size <= 0) {
            return "0";
        }
        String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10((double) size) / Math.log10(1024.0d));
        hrSize = new DecimalFormat("#,##0.#").format(((double) size) / Math.pow(1024.0d, (double) digitGroups)) + " " + units[digitGroups];
        return hrSize;
    }

    public static String getLauncherActivityName(Context context) {
        PackageManager manager = context.getPackageManager();
        Intent mainIntent = new Intent("android.intent.action.MAIN");
        mainIntent.addCategory("android.intent.category.LAUNCHER");
        // Returns the first launcher activity whose package equals this app's (ignoring case), or
        // null when the app exposes none.
        Iterator<ResolveInfo> iterator = manager.queryIntentActivities(mainIntent, 0).iterator();
        while (iterator.hasNext()) {
            ResolveInfo solveInfo = iterator.next();
            if (solveInfo.activityInfo.applicationInfo.packageName.equalsIgnoreCase(context.getPackageName())) {
                return solveInfo.activityInfo.name;
            }
        }
        return null;
    }

    /**
     * Version 2 returns the shared data root without the package name; any other version returns
     * the package's obb folder. Without writable external storage, the same path is returned
     * rooted at "/" instead of under the storage directory.
     */
    public static String getExpansionPath(String packageName, int fileVersion) {
        String root;
        if (fileVersion == 2) {
            if (isExternalStorageAvailable().booleanValue()) {
                root = Environment.getExternalStorageDirectory() + "/Android/data";
            } else {
                root = "/Android/data";
            }
            return root;
        }
        if (isExternalStorageAvailable().booleanValue()) {
            root = Environment.getExternalStorageDirectory() + "/Android/obb/" + packageName;
        } else {
            root = "/Android/obb/" + packageName;
        }
        return root;
    }

    public static String formatDateTime(Date timeStamp) {
        String dateStamp = "";
        try {
            PersianDate pDate = new PersianDate(timeStamp);
            // The leading U+200F right-to-left mark keeps the day-first order when shown in RTL
            // text. Hours and minutes are not zero-padded, so 9:05 prints as 9:5. Any exception
            // yields the empty string.
            dateStamp = dateStamp + "\u200f" + pDate.day + " " + pDate.monthName + " " + pDate.year + " - " + timeStamp.getHours() + ":" + timeStamp.getMinutes();
            return dateStamp;
        } catch (Exception e) {
            return dateStamp;
        }
    }

    /**
     * timeStamp is in seconds and is scaled to milliseconds here. Month and day are padded to two
     * digits with an explicit locale, so the padding does not follow the device's default locale.
     */
    public static String formatDateShort(long timeStamp) {
        String dateStamp = "";
        try {
            Locale loc = new Locale("en_US");
            PersianDate pDate = new PersianDate(new Date(((long) 1000) * timeStamp));
            dateStamp = dateStamp + "\u200f" + pDate.year + "/" + String.format(loc, "%02d", pDate.month) + "/" + String.format(loc, "%02d", pDate.day);
            return dateStamp;
        } catch (Exception e) {
            return dateStamp;
        }
    }

    /**
     * Returns a new list in the input's order; the input list is not changed.
     */
    public static List<Node> filterByCategory(List<Node> nodes, int category) {
        List<Node> filtered_nodes = new ArrayList<>();
        for (Node node : nodes) {
            if (node.category == category) {
                filtered_nodes.add(node);
            }
        }
        return filtered_nodes;
    }

    public static List<Node> excludeCategories(List<Node> nodes, Integer[] categories) {
        List<Node> filtered_nodes = new ArrayList<>();
        for (Node node : nodes) {
            // node.category is boxed so contains compares with equals against the Integer array.
            // An empty array keeps every node.
            if (!Arrays.asList(categories).contains(Integer.valueOf(node.category))) {
                filtered_nodes.add(node);
            }
        }
        return filtered_nodes;
    }

    /**
     * This sends a badge broadcast naming this package and its launcher class. Nothing is sent
     * when no launcher activity is found.
     */
    public static void updateBadgeCount(Context context, int count) {
        String launcher_activity = getLauncherActivityName(context);
        if (launcher_activity != null) {
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", count);
            intent.putExtra("badge_count_package_name", context.getPackageName());
            intent.putExtra("badge_count_class_name", launcher_activity);
            context.sendBroadcast(intent);
        }
    }

    public static void applyFontRecursive(Context context, View v) {
        try {
            int i;
            // Containers are only recursed into and then left, so the typeface is set only on leaf
            // views that are TextViews.
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (i = 0; i < vg.getChildCount(); i++) {
                    applyFontRecursive(context, vg.getChildAt(i));
                }
                return;
            }
            if (v instanceof TextView) {
                ((TextView) v).setTypeface(getIranSansFont(context));
            } else if (v instanceof Button) {
                ((Button) v).setTypeface(getIranSansFont(context));
            }
        } catch (Exception e) {
            // Any failure while walking the tree is printed and the rest of the walk is abandoned.
            e.printStackTrace();
        }
    }

    public static void scheduleDownloadAlarms(Context context, MyApp myapp) {
        // Alarms are set only when the schedule setting is exactly 1. Request codes 43241 and
        // 43242 identify the start and stop alarms, and cancelAlarm must be given the same code
        // and receiver class to remove them.
        if (MyApp.settings.getScheduleEnabled() == 1) {
            scheduleDailyAlarm(context, StartDownloadReceiver.class, 43241, MyApp.settings.getScheduleStartHour(), MyApp.settings.getScheduleStartMinute());
            scheduleDailyAlarm(context, StopDownloadReceiver.class, 43242, MyApp.settings.getScheduleFinishHour(), MyApp.settings.getScheduleFinishMinute());
        }
    }

    /**
     * Routes a link string to a screen. The vip and credit links open WebActivity (type 2 or 1)
     * when myapp.isThemeSet() is true, or the login dialog otherwise, which requires context to be
     * a MainActivity. Digit-only strings longer than two characters open AppActivity for that node
     * id. App URLs are parsed below, and anything else goes to an ACTION_VIEW intent. Any
     * exception, including a null string or a failed cast, is swallowed by the outer catch.
     */
    public static void handleDeepLink(Context context, MyApp myapp, String uri_str) {
        String item;
        Intent intent;
        int pnode = 0;
        try {
            if (!uri_str.isEmpty()) {
                if (uri_str.equalsIgnoreCase("plazza://vip") || uri_str.equalsIgnoreCase("plazza://credit")) {
                    if (myapp.isThemeSet()) {
                        if (uri_str.contains("credit")) {
                            intent = new Intent(context, WebActivity.class);
                            intent.putExtra("type", 1);
                            context.startActivity(intent);
                        } else if (uri_str.contains("vip")) {
                            intent = new Intent(context, WebActivity.class);
                            intent.putExtra("type", 2);
                            context.startActivity(intent);
                        }
                    } else {
                        ((MainActivity) context).showLoginDialog(context.getString(R.string.RequireLogin), Boolean.valueOf(false));
                    }
                } else if (uri_str.matches("[0-9]+") && uri_str.length() > 2) {
                    intent = new Intent(context, AppActivity.class);
                    intent.putExtra("node", new Node(Integer.parseInt(uri_str), ""));
                    context.startActivity(intent);
                } else if (uri_str.startsWith("http://www.plazza.ir/app/")) {
                    item = uri_str.toString().replace("www.", "").replace("http://", "").replace("https://", "");
                    try {
                        item = URLDecoder.decode(item, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                    // Only text after the last "?" is dropped, so a query string never ends up in
                    // the package name.
                    if (item.contains("?")) {
                        item = item.substring(0, item.lastIndexOf("?"));
                    }
                    String pkg;
                    int node;
                    try {
                        pkg = item.split("/")[2];
                        if (pkg.matches("[0-9]+")) {
                            node = Integer.parseInt(pkg);
                            pkg = "";
                        } else {
                            node = 0;
                        }
                        // A fourth segment "v" with no fifth segment throws on index 4. That
                        // exception is caught below, and the link is opened as a plain VIEW intent
                        // instead.
                        if (item.split("/").length <= 3 || !item.split("/")[3].equalsIgnoreCase("v") || !item.split("/")[4].matches("[0-9]+")) {
                            pnode = 0;
                        } else {
                            pnode = Integer.parseInt(item.split("/")[4]);
                        }
                    } catch (Exception e2) {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(uri_str)));
                        return;
                    }
                    // A numeric third segment wins and opens by node id; otherwise AppActivity
                    // receives the package name, with pkg set to "" only on the numeric path.
                    if (node != 0) {
                        intent = new Intent(context, AppActivity.class);
                        intent.putExtra("node", new Node(node, ""));
                        intent.putExtra("pnode", pnode);
                        context.startActivity(intent);
                    } else {
                        intent = new Intent(context, AppActivity.class);
                        intent.putExtra("pkg", pkg);
                        intent.putExtra("pnode", pnode);
                        context.startActivity(intent);
                    }
                } else {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(uri_str)));
                }
            }
        } catch (Exception e3) {
        }
    }

    public static void cancelAlarm(Context context, Class<?> cls, int id) {
        // Flag 134217728 is PendingIntent.FLAG_UPDATE_CURRENT. The same request code and receiver
        // class rebuild the PendingIntent that scheduleDailyAlarm registered, which is what lets
        // AlarmManager match and cancel it.
        PendingIntent pi = PendingIntent.getBroadcast(context, id, new Intent(context, cls), 134217728);
        ((AlarmManager) context.getSystemService("alarm")).cancel(pi);
    }

    /**
     * Calendar fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND, and milliseconds keep
     * their current value. The alarm type 0 is RTC_WAKEUP, repeating every 86400000 ms (24 hours).
     * If the time has already passed today, AlarmManager fires it immediately and then daily.
     */
    public static void scheduleDailyAlarm(Context context, Class<?> cls, int id, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(11, hour);
        calendar.set(12, minute);
        calendar.set(13, 0);
        // Registering again with the same id and class replaces the earlier alarm rather than
        // adding a second one.
        PendingIntent pi = PendingIntent.getBroadcast(context, id, new Intent(context, cls), 134217728);
        ((AlarmManager) context.getSystemService("alarm")).setRepeating(0, calendar.getTimeInMillis(), 86400000, pi);
    }

    /**
     * This builds a legacy launcher shortcut broadcast from the package's label, icon and launch
     * intent. The launch intent is null when the package has no launcher activity.
     */
    public static void addShortcut(Context context,String packagename) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(packagename, 0);
            Drawable drawable = pm.getApplicationIcon(ai);
            String name = pm.getApplicationLabel(ai) + "";
            Intent addIntent = new Intent();
            addIntent.putExtra("android.intent.extra.shortcut.INTENT", getLaunchIntent(pm, packagename));
            addIntent.putExtra("android.intent.extra.shortcut.NAME", name);
            // The icon is 48 dp, converted to pixels without rounding.
            int size = (int) (48.0f * context.getResources().getDisplayMetrics().density);
            // Drawn at that size, as the icon need not be a BitmapDrawable (adaptive icons).
            Bitmap icon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, size, size);
            drawable.draw(new Canvas(icon));
            addIntent.putExtra("android.intent.extra.shortcut.ICON", icon);
            addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            // The "duplicate" extra set to false asks the launcher not to add a second shortcut
            // with the same name.
            addIntent.putExtra("duplicate", false);
            context.sendBroadcast(addIntent);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is logged only when debug logging is on; otherwise nothing
            // happens.
            if (AppConfig.debugLogging) {
                e.printStackTrace();
            }
        }
    }

    public static Intent getLaunchIntent(PackageManager pm, String packagename) {
        Intent intent = null;
        try {
            // Returns null both when the package has no launch activity and when the lookup
            // throws.
            intent = pm.getLaunchIntentForPackage(packagename);
        } catch (Exception e) {
        }
        return intent;
    }

    public static Typeface getDefaultTypeface(Context context) {
        return getIranSansFont(context);
    }

    public static Typeface getIranSansFont(Context context) {
        // The asset is read only once; later calls return the cached typeface whatever Context is
        // passed.
        if (iranSansLightFont == null) {
            iranSansLightFont = Typeface.createFromAsset(context.getAssets(), "IRAN Sans Light.ttf");
        }
        return iranSansLightFont;
    }

    public static Typeface getIonIconFont(Context context) {
        if (ionIconFont == null) {
            ionIconFont = Typeface.createFromAsset(context.getAssets(), "ion.ttf");
        }
        return ionIconFont;
    }

    public static int getVersionCode(PackageManager pm, String packagename) {
        int vCode = 0;
        try {
            // Returns 0 when the package is missing, which isVersionBelow relies on.
            return pm.getPackageInfo(packagename, 0).versionCode;
        } catch (Exception e) {
            return vCode;
        }
    }

    public static String getVersionName(PackageManager pm, String packagename) {
        String vName = "0";
        try {
            // Returns "0" when the package is missing, mirroring getVersionCode's 0.
            return pm.getPackageInfo(packagename, 0).versionName;
        } catch (Exception e) {
            return vName;
        }
    }

    public static void copyFile(File in, File out) throws IOException {
        // Both streams are closed even when opening out, a read or a write throws.
        try (InputStream fis = new FileInputStream(in);
             OutputStream fos = new FileOutputStream(out)) {
            byte[] buf = new byte[1024];
            while (true) {
                // read returns -1 at end of stream, so any count of 0 or less ends the copy.
                int i = fis.read(buf);
                if (i > 0) {
                    fos.write(buf, 0, i);
                } else {
                    return;
                }
            }
        }
    }

    public static void deleteFile(String filename) {
        File file = new File(filename);
        if (file.exists()) {
            // The result of delete is ignored, so a failed delete is silent.
            file.delete();
        }
    }

    public static boolean isDeviceRooted() {
        try {
            // Starting "su" throws an IOException when no su binary can be run, which gives false.
            // Otherwise the device counts as rooted whenever the 5000 ms wait returns anything
            // other than Integer.MIN_VALUE.
            Process p = Runtime.getRuntime().exec("su");
            if (new ProcessWaiter(p).waitFor(5000) != Integer.MIN_VALUE) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isOnMobileNetwork(Context ctx) {
        try {
            Object obj = ctx.getSystemService("connectivity");
            ConnectivityManager connMgr = (ConnectivityManager) obj;
            if (connMgr.getActiveNetworkInfo() != null) {
                // The result depends on network order: the first connected WIFI entry returns
                // false, and the first connected MOBILE entry returns true. So with both
                // connected, whichever is listed first decides. With no active network the answer
                // is false.
                for (NetworkInfo i : connMgr.getAllNetworkInfo()) {
                    if (i.getTypeName().equalsIgnoreCase("WIFI")) {
                        if (i.isConnected()) {
                            return false;
                        }
                    }
                    if (i.getTypeName().equalsIgnoreCase("MOBILE")) {
                        if (i.isConnected()) {
                            return true;
                        }
                    }
                }
            }
            return false;
        } catch (Exception e) {
            Log.e("Exception Connectivity", e.getMessage());
            return false;
        }
    }

    public static String getAndroidVersionAndAbove(int version) {
        // The padded Persian version label is trimmed before the "and above" suffix is appended.
        // An unknown level gets the same suffix after the fallback text.
        return getAndroidVersionName(version, Boolean.valueOf(true)).trim() + " به بالا";
    }

    public static String getNetworkType(Context ctx) {
        String networkStatus = "Unknown";
        try {
            Object obj = ctx.getSystemService("connectivity");
            ConnectivityManager connMgr = (ConnectivityManager) obj;
            if (connMgr.getActiveNetworkInfo() != null) {
                for (NetworkInfo i : connMgr.getAllNetworkInfo()) {
                    // A connected Wi-Fi entry returns "WiFi" as soon as it is reached. Otherwise
                    // the first connected mobile entry is classed by the phone's current network
                    // type.
                    if (i.getTypeName().equalsIgnoreCase("WIFI") && i.isConnected()) {
                        return "WiFi";
                    }
                    if (i.getTypeName().equalsIgnoreCase("MOBILE") && i.isConnected()) {
                        switch (((TelephonyManager) ctx.getSystemService("phone")).getNetworkType()) {
                            // TelephonyManager codes 1, 2, 4, 7 and 11 are GPRS, EDGE, CDMA, 1xRTT
                            // and iDEN, and are reported as 2G.
                            case 1:
                            case 2:
                            case 4:
                            case 7:
                            case 11:
                                return "2G";
                            // Codes 3, 5, 6, 8, 9, 10, 12, 14 and 15 are UMTS, the EVDO revisions,
                            // HSDPA, HSUPA, HSPA, eHRPD and HSPA+, and are reported as 3G.
                            case 3:
                            case 5:
                            case 6:
                            case 8:
                            case 9:
                            case 10:
                            case 12:
                            case 14:
                            case 15:
                                return "3G";
                            // Code 13 is LTE.
                            case 13:
                                return "4G";
                            default:
                                return "Unknown";
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Exception Connectivity", e.getMessage());
        }
        // Reached when there is no active network, no connected Wi-Fi or mobile entry, or an
        // exception occurs; "Unknown" is returned in each case.
        return networkStatus;
    }

    public static String getGpuVendorName(String extensions) {
        if (extensions.startsWith("0")) {
            // A leading "0" flag is removed by replacing every occurrence of that digit in the
            // string; a leading "1" flag alone is cut off, as "1" is part of etc1 and dxt1.
            extensions = extensions.replace("0", "");
        } else if (extensions.startsWith("1")) {
            extensions = extensions.substring(1);
        }
        // Each recognized texture-compression extension (compared ignoring case) maps to a fixed
        // Persian label naming a GPU family. For example, "1gl_img_texture_compression_pvrtc"
        // loses its flag and matches the pvrtc branch. Unmatched names return "".
        if (extensions.equalsIgnoreCase("gl_amd_compressed_atc_texture") || extensions.equalsIgnoreCase("gl_ati_texture_compression_atitc")) {
            extensions = " مخصوص Adreno ";
        } else if (extensions.equalsIgnoreCase("gl_oes_compressed_etc1_rgb8_texture") || extensions.equalsIgnoreCase("gl_khr_texture_compression_astc_hdr")) {
            extensions = " مخصوص Mali ";
        } else if (extensions.equalsIgnoreCase("gl_img_texture_compression_pvrtc")) {
            extensions = " مخصوص PowerVr ";
        } else if (extensions.equalsIgnoreCase("gl_ext_texture_compression_s3tc") || extensions.equalsIgnoreCase("gl_ext_texture_compression_dxt1") || extensions.equalsIgnoreCase("gl_oes_texture_compression_s3tc")) {
            extensions = " مخصوص Tegra ";
        } else {
            extensions = "";
        }
        return extensions;
    }

    public static String getDirectoryForType(int filetype, Context context) {
        // Type 1 maps to diff, 2 to backup and 3 to data; every other value, including 0 and
        // negatives, maps to download.
        if (filetype == 2) {
            return getAppStorageDir(context) + "/backup";
        } else if (filetype == 3) {
            return getAppStorageDir(context) + "/data";
        } else if (filetype == 1) {
            return getAppStorageDir(context) + "/diff";
        } else {
            return getAppStorageDir(context) + "/download";
        }
    }

    public static String getAppStorageDir(Context context) {
        String root = null;
        // A fixed folder on external storage is used when it is mounted writable, or the app's
        // internal files directory otherwise. As a result, the paths from getDirectoryForType move
        // whenever storage state changes.
        if (isExternalStorageAvailable().booleanValue()) {
            root = Environment.getExternalStorageDirectory().toString() + "/Plazza";
        } else {
            root = context.getFilesDir().getAbsolutePath();
        }
        return root;
    }

    public static String getApkPath(PackageManager pm, String packagename) {
        String apkPath = "";
        try {
            // sourceDir is the installed APK's path; a missing package gives "".
            return pm.getPackageInfo(packagename, 0).applicationInfo.sourceDir;
        } catch (Exception e) {
            return apkPath;
        }
    }

    public static String formatFileSizeString(String size) {
        // A null or non-numeric string throws NumberFormatException from parseLong.
        return formatFileSize(Long.parseLong(size));
    }

    /**
     * Same arithmetic and range as formatFileSize, with Persian unit names. For example, 1536
     * gives "1.5" followed by the kilobyte unit.
     */
    public static String formatFileSizeFa(long size) {
        String hrSize = null;
        if (size <= 0) {
            return "0";
        }
        String[] units = new String[]{"بایت", "کیلوبایت", "مگابایت", "گیگابایت", "ترابایت"};
        int digitGroups = (int) (Math.log10((double) size) / Math.log10(1024.0d));
        hrSize = new DecimalFormat("#,##0.#").format(((double) size) / Math.pow(1024.0d, (double) digitGroups)) + " " + units[digitGroups];
        return hrSize;
    }

    public static String formatFileSizeFaString(String size) {
        // A null or non-numeric string throws NumberFormatException from parseLong.
        return formatFileSizeFa(Long.parseLong(size));
    }

    public static Boolean runRootCommand(String cmd) {
        try {
            Runtime runtime = Runtime.getRuntime();
            // waitFor blocks until the command ends, and its exit code is discarded. So true means
            // the process ran to completion, not that it succeeded; false only covers a failed
            // start or an interrupted wait.
            runtime.exec(new String[]{"su", "-c", cmd}).waitFor();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static Spanned fromHtmlCompat(String source) {
        if (Build.VERSION.SDK_INT >= 24) {
            // Flag 63 is Html.FROM_HTML_MODE_COMPACT; older levels use the one-argument form that
            // API 24 deprecated.
            return Html.fromHtml(source, 63);
        }
        return Html.fromHtml(source);
    }

    public static <T> void executeTask(AsyncTask<T, ?, ?> task, T... params) {
        if (Build.VERSION.SDK_INT >= 11) {
            // From API 11, execute runs tasks one at a time on a shared serial executor, so the
            // thread pool is named explicitly to let tasks run in parallel.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } else {
            task.execute(params);
        }
    }

    /**
     * A rounded shape of the given "#rrggbb" colour, drawn darker while pressed, for the older
     * screens' buttons and panels.
     */
    public static Drawable makeBackground(String colour) {
        // The colour is parsed twice, once for its HSV value and once for the normal fill. An
        // invalid colour string throws IllegalArgumentException.
        float[] hsv = new float[3];
        Color.colorToHSV(Color.parseColor(colour), hsv);
        GradientDrawable shape = new GradientDrawable();
        // The radius is 6 pixels, not dp, so the corners look smaller on dense screens.
        shape.setCornerRadius(6f);
        shape.setColor(Color.parseColor(colour));
        GradientDrawable pressed = new GradientDrawable();
        pressed.setCornerRadius(6f);
        // Brightness drops to 80%; for example, a V of 0.5 becomes 0.4, and hue and saturation are
        // kept.
        hsv[2] *= 0.8f;
        pressed.setColor(Color.HSVToColor(hsv));
        StateListDrawable states = new StateListDrawable();
        // A StateListDrawable uses the first matching state set, so the pressed state must come
        // before the empty set, which matches every state.
        states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        states.addState(new int[]{}, shape);
        return states;
    }

    /**
     * True when the text holds a right-to-left character (Persian, Arabic or Hebrew).
     */
    public static boolean isRtl(String text) {
        // Null yields false; one RTL character anywhere in the text is enough.
        return text != null && RTL_CHARACTERS.matcher(text).find();
    }

    /**
     * A date of the Solar Hijri (Jalali) calendar, converted from a Gregorian date in the default
     * time zone. Months run 1 to 12 from Farvardin; the first six have 31 days, the next five 30,
     * and Esfand 29 or 30.
     */
    public static class PersianDate {
        /**
         * Persian month names indexed 0 to 11, read with month - 1.
         */
        static final String[] monthNames = new String[]{"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
        public int year;
        public int month;
        public int day;
        public String monthName;

        public PersianDate(Date date) {
            // Uses the default Calendar and time zone, so the same instant can map to different
            // days on devices in different zones.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int gy = calendar.get(Calendar.YEAR);
            int gm = calendar.get(Calendar.MONTH) + 1;
            int gd = calendar.get(Calendar.DAY_OF_MONTH);
            // Days before each Gregorian month in a common year.
            int[] daysBefore = new int[]{0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
            // Leap days are counted up to the end of February, so March and later use next year.
            int gy2 = gm > 2 ? gy + 1 : gy;
            // gd plus the days before month gm give the day of the year. The 365-day years and the
            // three leap terms computed from gy2 complete a running day count that the cycle steps
            // below divide up.
            long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + daysBefore[gm - 1];
            // 12053 days make a 33-year cycle, 1461 days a 4-year group.
            long jy = -1595 + 33 * (days / 12053);
            days %= 12053;
            jy += 4 * (days / 1461);
            days %= 1461;
            if (days > 365) {
                // The first year of each 4-year group holds 366 days, numbered 0 to 365. For
                // example, a remainder of 366 becomes day 0 of the next year, and 1460 becomes day
                // 364 of the fourth year.
                jy += (days - 1) / 365;
                days = (days - 1) % 365;
            }
            year = (int) jy;
            // Within the year, day 0 is month 1 day 1, 185 is month 6 day 31, 186 is month 7 day
            // 1, 200 is month 7 day 15, and 365 is month 12 day 30.
            if (days < 186) {
                month = 1 + (int) (days / 31);
                day = 1 + (int) (days % 31);
            } else {
                month = 7 + (int) ((days - 186) / 30);
                day = 1 + (int) ((days - 186) % 30);
            }
            // month is always 1 to 12 here, so the name lookup stays in range.
            monthName = monthNames[month - 1];
        }
    }
}
