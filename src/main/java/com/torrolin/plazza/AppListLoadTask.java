package com.torrolin.plazza;

import android.os.AsyncTask;
import android.view.View;

import com.torrolin.model.Node;
import com.torrolin.plazza.api.ApiClient;
import com.torrolin.plazza.util.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Loads the list of the screen's type: 1 bought and 2 bookmarked apps, asked of the server for
 * the logged-in user one page of the kept ids at a time; 3 the APK backups on the storage; 4 the
 * apps whose updates are disabled; 5 the installed apps. A failed reply counts a try.
 */
class AppListLoadTask extends AsyncTask<String, Void, List<Node>> {
    final AppListActivity activity;
    final MyApp app;

    AppListLoadTask(AppListActivity appListActivity) {
        activity = appListActivity;
        app = (MyApp) appListActivity.getApplication();
    }

    @Override
    protected void onPreExecute() {
        activity.isLoading = true;
    }

    @Override
    protected List<Node> doInBackground(String... params) {
        if (activity.listType == 3)
            return activity.getApkNodes(new File(util.getDirectoryForType(2, activity)));
        if (activity.listType == 4)
            return DataStore.toOldNodes(app.updateData.getAll());
        if (activity.listType == 5)
            return activity.getInstalledApps();
        return serverPage();
    }

    /**
     * The apps of the scroll listener's page of ids that the user has bought (type 1) or
     * bookmarked (type 2), as the server answers for each; null when a reply fails.
     */
    private List<Node> serverPage() {
        List<Node> nodes = new ArrayList<Node>();
        String ids = activity.getPagingNids(activity.scrollListener.page);
        if (ids.isEmpty())
            return nodes;
        try {
            for (String nid : ids.split(",")) {
                Response<com.torrolin.plazza.model.Node> reply = ApiClient.getNodeApi(MyApp.settings.getLang())
                        .getNodeById(Integer.parseInt(nid), 0, app.themeId).execute();
                if (!reply.isSuccessful() || reply.body() == null)
                    return null;
                Node node = DataStore.toOldNode(reply.body());
                if ((activity.listType == 1 ? node.getBuy() : node.getBookmark()) == 1)
                    nodes.add(node);
            }
        } catch (Exception e) {
            return null;
        }
        return nodes;
    }

    @Override
    protected void onPostExecute(List<Node> nodes) {
        activity.isLoading = false;
        activity.footerLayout.setVisibility(View.GONE);
        if (nodes == null) {
            activity.retryCount++;
        } else {
            activity.loadingLayout.setVisibility(View.GONE);
            activity.progressLayout.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.GONE);
            if (activity.apps == null)
                activity.apps = nodes;
            else
                activity.apps.addAll(nodes);
        }
        activity.updateList();
    }
}
