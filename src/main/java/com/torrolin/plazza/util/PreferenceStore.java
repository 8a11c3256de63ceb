/*
 * Stores app settings as typed key/value pairs, with getters and setters for each setting built on
 * private typed helpers. Every write goes through the one shared editor and is committed at once.
 * The int and long getters recover from a key that holds another type by rewriting it as 0.
 * checkTime is the one time value kept as text.
 */
package com.torrolin.plazza.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps the private shared-preferences file "com.torrolin.plazza.pref" (mode 0). Missing keys read
 * as 0 or "".
 */
public class PreferenceStore {
    Context context;
    /**
     * Public, so other code can read any key directly, including keys that have only a setter
     * here.
     */
    public SharedPreferences prefs;
    /**
     * Created once in the constructor and reused by every write. Because each put commits straight
     * away, no change is left pending between calls.
     */
    SharedPreferences.Editor editor;

    public PreferenceStore(Context context) {
        this.context = context;
        this.prefs = this.context.getSharedPreferences("com.torrolin.plazza.pref", 0);
        this.editor = prefs.edit();
    }

    private void putInt(String key, int value) {
        this.editor.putInt(key, value);
        // commit() writes synchronously on the calling thread before returning, so a value set
        // here is on disk when the setter returns.
        this.editor.commit();
    }

    private void putLong(String key, long value) {
        this.editor.putLong(key, value);
        this.editor.commit();
    }

    private void putString(String key, String value) {
        this.editor.putString(key, value);
        this.editor.commit();
    }

    private String getString(String key) {
        return this.prefs.getString(key, "");
    }

    /**
     * SharedPreferences.getInt throws ClassCastException when the key holds another type, for
     * example the text "5". That case is caught: the key is rewritten as int 0 and 0 is returned,
     * so a clash reads the same as a missing key.
     */
    private int getInt(String key) {
        int val = 0;
        try {
            return this.prefs.getInt(key, 0);
        } catch (Exception e) {
            // stored value has another type: reset it
            this.editor.remove(key);
            // The removal is committed on its own before putInt writes and commits 0, leaving the
            // key holding an int.
            this.editor.commit();
            putInt(key, 0);
            // val is never changed, so this always returns 0.
            return val;
        }
    }

    /**
     * Same recovery as getInt, for long-valued keys such as dlcounttime; a clashing key becomes
     * long 0.
     */
    private long getLong(String key) {
        long val = 0;
        try {
            return this.prefs.getLong(key, 0);
        } catch (Exception e) {
            // stored value has another type: reset it
            this.editor.remove(key);
            this.editor.commit();
            putLong(key, 0);
            return val;
        }
    }

    /**
     * 0 when no version has been stored yet.
     */
    public int getPreVersion() {
        return getInt("preversion");
    }

    public void setPreVersion(int val) {
        putInt("preversion", val);
    }

    public void setCheckTime(long val) {
        // Stored as the long's decimal text, so 1500 becomes "1500". It must be read back with
        // getString and parsed; reading it through getLong would hit the type-clash path and reset
        // it to 0.
        putString("checkTime", val + "");
    }

    public void setUid(String val) {
        putString("uid", val);
    }

    public String getUid() {
        return getString("uid");
    }

    public void setBackup(int val) {
        putInt("backup", val);
    }

    public void setDlCountTime(long val) {
        // Unlike checkTime, this time value is kept as a long and is read back by getDlCountTime.
        putLong("dlcounttime", val);
    }

    public void setUname(String val) {
        putString("uname", val);
    }

    public String getUname() {
        return getString("uname");
    }

    public void setShowIcon(int val) {
        putInt("showicon", val);
    }

    public void setUpdated(String val) {
        putString("updated", val);
    }

    public int getBackup() {
        return getInt("backup");
    }

    public void setFilter(int val) {
        putInt("filter", val);
    }

    public int getShowIcon() {
        return getInt("showicon");
    }

    public void setShortcut(int val) {
        putInt("shortcut", val);
    }

    public int getFilter() {
        return getInt("filter");
    }

    public void setBeep(int val) {
        putInt("beep", val);
    }

    public int getShortcut() {
        return getInt("shortcut");
    }

    public void setScheduleEnabled(int val) {
        putInt("scheduleisenabled", val);
    }

    public int getBeep() {
        return getInt("beep");
    }

    public void setItsScheduled(int val) {
        putInt("itsscheduled", val);
    }

    public int getScheduleEnabled() {
        return getInt("scheduleisenabled");
    }

    public void setScheduleStartHour(int val) {
        putInt("schedulestarthour", val);
    }

    public int getItsScheduled() {
        return getInt("itsscheduled");
    }

    public void setScheduleStartMinute(int val) {
        putInt("schedulestartminute", val);
    }

    public int getScheduleStartHour() {
        return getInt("schedulestarthour");
    }

    public void setScheduleFinishHour(int val) {
        putInt("schedulefinishhour", val);
    }

    public int getScheduleStartMinute() {
        return getInt("schedulestartminute");
    }

    public void setScheduleFinishMinute(int val) {
        putInt("schedulefinishminute", val);
    }

    public int getScheduleFinishHour() {
        return getInt("schedulefinishhour");
    }

    public void setLang(int val) {
        putInt("lang", val);
    }

    public int getScheduleFinishMinute() {
        return getInt("schedulefinishminute");
    }

    public void setDownload(int val) {
        putInt("download", val);
    }

    public int getLang() {
        return getInt("lang");
    }

    public void setNoImg(int val) {
        putInt("noimg", val);
    }

    public int getDownload() {
        return getInt("download");
    }

    public void setAnimation(int val) {
        putInt("animation", val);
    }

    public int getDownloadRemaining() {
        // One less than the stored download value, so 3 gives 2. With the key unset it gives -1.
        return getDownload() - 1;
    }

    public void setAutoInstall(int val) {
        putInt("autoinstall", val);
    }

    public int getNoImg() {
        return getInt("noimg");
    }

    public void setCheck(int val) {
        putInt("check", val);
    }

    public int getAnimation() {
        return getInt("animation");
    }

    public void setDiffInstall(int val) {
        putInt("diffinstall", val);
    }

    public int getAutoInstall() {
        return getInt("autoinstall");
    }

    public void setUpdateSize(int val) {
        putInt("updatesize", val);
    }

    public int getCheck() {
        return getInt("check");
    }

    public void setDlCount(int val) {
        putInt("dlcount", val);
    }

    public int getDiffInstall() {
        return getInt("diffinstall");
    }

    public void setSysUpdate(int val) {
        putInt("sysupdate", val);
    }

    public int getUpdateSize() {
        return getInt("updatesize");
    }

    public long getDlCountTime() {
        return getLong("dlcounttime");
    }

    public int getDlCount() {
        return getInt("dlcount");
    }

    public int getSysUpdate() {
        return getInt("sysupdate");
    }

    /**
     * 1 is dark. NightModeHelper reads and writes the same key, so the toggle's icon and the
     * applied mode agree.
     */
    public int getThemeMode() {
        return getInt("thememode");
    }

    public void setThemeMode(int val) {
        putInt("thememode", val);
    }

    public void setUserVip(int val) {
        putInt("vip", val);
    }

    public void setNotifyUpdates(int val) {
        putInt("notifyupdates", val);
    }

    public void setNotifyNews(int val) {
        putInt("notifynews", val);
    }

    public void setWifiOnly(int val) {
        putInt("wifionly", val);
    }

    public void setHideInstalled(int val) {
        putInt("hideinstalled", val);
    }

    public void setVibrate(int val) {
        putInt("vibrate", val);
    }

    public void setShowNotifications(int val) {
        putInt("shownotifications", val);
    }

    public void setListColumns(int val) {
        putInt("listcolumns", val);
    }

    public void setLaunchCount(int val) {
        putInt("launchcount", val);
    }

    public void setShowWelcome(int val) {
        putInt("showwelcome", val);
    }

    public void setLastSync(String val) {
        putString("lastsync", val);
    }

    /**
     * Kept as a long, so it can be read with prefs.getLong, as there is no getter here.
     */
    public void setInstallTime(long val) {
        putLong("installtime", val);
    }

    public void setRateShown(int val) {
        putInt("rateshown", val);
    }

    public int getNotifyUpdates() {
        return getInt("notifyupdates");
    }

    public int getVibrate() {
        return getInt("vibrate");
    }

    public int getListColumns() {
        return getInt("listcolumns");
    }

    /**
     * The older settings screen's theme (a row id of the theme table), scroll bar side (0 left)
     * and font size (0 small, 1 medium, 2 large).
     */
    public int getTheme() {
        return getInt("theme");
    }

    public void setTheme(int val) {
        putInt("theme", val);
    }

    public int getScrollbar() {
        return getInt("scrollbar");
    }

    public void setScrollbar(int val) {
        putInt("scrollbar", val);
    }

    public int getFontSize() {
        return getInt("fontsize");
    }

    public void setFontSize(int val) {
        putInt("fontsize", val);
    }
}
