package com.torrolin.plazza;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.torrolin.model.Node;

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

    // ---- w14: the app page's install and download state (isInstalled, hasDownload, ...) ----

    // ---- end w14 ----

    // ---- w15: settings, theme table and id list (get*Setting, getThemeId, themeDb, ...) ----

    // ---- end w15 ----
}
