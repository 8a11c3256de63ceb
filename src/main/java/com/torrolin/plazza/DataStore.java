package com.torrolin.plazza;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.torrolin.model.Node;
import com.torrolin.plazza.util.NightModeHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The state the older screens share, kept over MyApp's data sources. MyApp.onCreate hands in
 * the application through init.
 */
public class DataStore {
    static MyApp app;
    static Node currentNode;
    /**
     * The text the share buttons send, set by the screen that shows an app.
     */
    public static String shareText = "";
    /**
     * How the older screens load icons and screenshots: cached in memory and on disk.
     */
    public static DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();
    /**
     * The apps with an update, the rows UpdateChecker keeps in app.nodeData.
     */
    public static final Updates updates = new Updates();

    private static final Moshi moshi = new Moshi.Builder().build();
    private static final JsonAdapter<Map<String, Object>> mapAdapter =
            moshi.adapter(Types.newParameterizedType(Map.class, String.class, Object.class));

    /**
     * Keeps the application and makes the image loader ready for the older screens.
     */
    public static void init(MyApp myApp) {
        app = myApp;
        if (!ImageLoader.getInstance().isInited())
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(myApp)
                    .defaultDisplayImageOptions(imageOptions).build());
    }

    public static Node getCurrentNode() {
        return currentNode;
    }

    public static void setCurrentNode(Node node) {
        currentNode = node;
    }

    /**
     * The old model names its fields by the server's JSON keys, which this version's Node maps
     * with @Json, so the node goes across as JSON. The old model holds whole numbers only, so
     * the vote average "v" (and any other fraction) is rounded.
     */
    public static Node toOldNode(com.torrolin.plazza.model.Node node) {
        try {
            Map<String, Object> json = mapAdapter.fromJson(moshi.adapter(com.torrolin.plazza.model.Node.class).toJson(node));
            for (Map.Entry<String, Object> entry : json.entrySet())
                if (entry.getValue() instanceof Double)
                    entry.setValue(Math.round((Double) entry.getValue()));
            return moshi.adapter(Node.class).fromJson(mapAdapter.toJson(json));
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static List<Node> toOldNodes(List<com.torrolin.plazza.model.Node> nodes) {
        List<Node> oldNodes = new ArrayList<Node>();
        for (com.torrolin.plazza.model.Node node : nodes)
            oldNodes.add(toOldNode(node));
        return oldNodes;
    }

    /**
     * The download rows of app.downloadData, with their tag, progress, speed and state.
     */
    public static List<com.torrolin.plazza.model.Node> getDownloads() {
        return app.downloadData.getAll();
    }

    public static class Updates {
        public int getCount() {
            return (int) app.nodeData.rowCount();
        }

        public List<Node> getItems() {
            return toOldNodes(app.nodeData.getAll());
        }
    }

    // The app page's install and download state

    public static boolean isInstalled(String pkg) {
        return com.torrolin.plazza.util.util.isPackageInstalled(app.getPackageManager(), pkg);
    }

    public static String getInstalledVersion(String pkg) {
        return com.torrolin.plazza.util.util.getVersionName(app.getPackageManager(), pkg);
    }

    public static int getInstalledVersionCode(String pkg) {
        return com.torrolin.plazza.util.util.getVersionCode(app.getPackageManager(), pkg);
    }

    /**
     * True when the installed version of the package is below versionCode.
     */
    public static boolean isUpdatable(String pkg, int versionCode) {
        return com.torrolin.plazza.util.util.isVersionBelow(app.getPackageManager(), pkg, versionCode);
    }

    /**
     * The download row app.downloadData keeps for the node (rows are keyed by tag), or null.
     */
    static com.torrolin.plazza.model.Node getDownload(int nid) {
        for (com.torrolin.plazza.model.Node row : app.downloadData.getAll())
            if (row.nid == nid)
                return row;
        return null;
    }

    public static boolean hasDownload(int nid) {
        return getDownload(nid) != null;
    }

    /**
     * The install mode the download row was started with (0 whole APK, 1 patch, 3 data).
     */
    public static int getInstallType(int nid) {
        return getDownload(nid).diffInstall;
    }

    public static int getDownloadProgress(int nid) {
        com.torrolin.plazza.model.Node row = getDownload(nid);
        return row == null ? 0 : progressOf(row);
    }

    /**
     * A row's progress as the older screens show it: a finished row is complete, whatever
     * progress the engine last broadcast.
     */
    public static int progressOf(com.torrolin.plazza.model.Node row) {
        return row.finished == 1 ? 100 : row.progress;
    }

    /**
     * True while the node's download runs: an unfinished row that is not stopped.
     */
    public static boolean isDownloading(int nid) {
        com.torrolin.plazza.model.Node row = getDownload(nid);
        return row != null && app.hasActiveTag(row);
    }

    /**
     * The "no images" setting: 0 loads icons and screenshots.
     */
    public static int getImageMode() {
        return MyApp.settings.getNoImg();
    }

    public static String getCategoryName(int category) {
        com.torrolin.plazza.model.Category entry = com.torrolin.plazza.util.AppConfig.allCategories1.get(category);
        return entry == null ? "" : entry.getText(app);
    }

    /**
     * True when the node is bookmarked, as the server said for the current node ("k").
     */
    public static boolean isNodeChecked(int nid) {
        return currentNode != null && currentNode.getNid() == nid && currentNode.getBookmark() == 1;
    }

    /**
     * The current node in this version's model, for the download engine (MyApp.startNode): the
     * same JSON round trip as toOldNode, the other way.
     */
    public static com.torrolin.plazza.model.Node toNewNode(Node node) {
        try {
            return moshi.adapter(com.torrolin.plazza.model.Node.class).fromJson(moshi.adapter(Node.class).toJson(node));
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    // The settings screen's values, the theme table and the kept app ids

    /**
     * The ids of the apps whose details the app keeps (app.tempData, the table that holds each
     * app's bought and bookmarked flags), in the order stored.
     */
    public static List<Integer> getNidList() {
        List<Integer> nids = new ArrayList<Integer>();
        for (com.torrolin.plazza.model.Node node : app.tempData.getAll())
            nids.add(node.nid);
        return nids;
    }

    /**
     * The older settings screen's values, 1 = on, each on the key this version keeps it under:
     * notify is the sound when a download finishes ("beep"), auto-update the update
     * notification ("notifyupdates"), Wi-Fi only the update check's network ("check" 0), hide
     * icon the launcher icon's update count ("showicon" 0), dark mode the night mode
     * ("thememode"), layout the list columns ("listcolumns" 1 = list).
     */
    public static int getNotifySetting() {
        return MyApp.settings.getBeep();
    }

    public static void setNotifySetting(int on) {
        MyApp.settings.setBeep(on);
    }

    public static int getAutoUpdateSetting() {
        return MyApp.settings.getNotifyUpdates();
    }

    public static void setAutoUpdateSetting(int on) {
        MyApp.settings.setNotifyUpdates(on);
    }

    public static int getWifiOnlySetting() {
        return MyApp.settings.getCheck() == 0 ? 1 : 0;
    }

    public static void setWifiOnlySetting(int on) {
        MyApp.settings.setCheck(on == 1 ? 0 : 1);
    }

    public static int getHideIconSetting() {
        return MyApp.settings.getShowIcon() == 1 ? 0 : 1;
    }

    public static void setHideIconSetting(int on) {
        MyApp.settings.setShowIcon(on == 1 ? 0 : 1);
    }

    public static int getVibrateSetting() {
        return MyApp.settings.getVibrate();
    }

    public static void setVibrateSetting(int on) {
        MyApp.settings.setVibrate(on);
    }

    public static int getDarkModeSetting() {
        return MyApp.settings.getThemeMode();
    }

    public static void setDarkModeSetting(int on) {
        MyApp.settings.setThemeMode(on);
        NightModeHelper.setNightMode(on);
    }

    /**
     * The chosen row of the theme table (app.themeData).
     */
    public static int getThemeId() {
        return MyApp.settings.getTheme();
    }

    public static void setThemeId(int id) {
        MyApp.settings.setTheme(id);
    }

    /**
     * 0 = list, 1 = grid.
     */
    public static int getLayoutMode() {
        return MyApp.settings.getListColumns() == 1 ? 0 : 1;
    }

    public static void setLayoutMode(int mode) {
        MyApp.settings.setListColumns(mode == 0 ? 1 : 2);
    }

    /**
     * 0 = left, 1 = right.
     */
    public static int getScrollbarMode() {
        return MyApp.settings.getScrollbar();
    }

    public static void setScrollbarMode(int mode) {
        MyApp.settings.setScrollbar(mode);
    }

    /**
     * 0 small, 1 medium, 2 large.
     */
    public static int getFontSize() {
        return MyApp.settings.getFontSize();
    }

    public static void setFontSize(int size) {
        MyApp.settings.setFontSize(size);
    }
}
