/*
 * Background task that fills MyAppActivity.apps with Node entries and builds the activity's list
 * adapter, then shows the result on the UI thread. onPreExecute shows progress. doInBackground
 * either lists installed packages when activity.type is 1, or hands a directory from
 * util.getDirectoryForType(2, ...) to activity.scanApkFiles. onPostExecute shows the content and
 * chooses between the list and the empty view. Every exception in doInBackground is swallowed, so
 * a failure ends with an empty or partial list instead of an error.
 */
package com.torrolin.plazza.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.View;

import com.torrolin.plazza.model.Node;
import com.torrolin.plazza.util.AppListAdapter;
import com.torrolin.plazza.util.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class InstalledAppsLoader extends AsyncTask<String, Integer, String>
{
    final MyAppActivity activity;
    InstalledAppsLoader(MyAppActivity frag)
    {
        activity=frag;
    }

    @Override
    protected String doInBackground(String... params) {

        // apps is reset before the try so that, if anything below throws, the adapter and
        // onPostExecute still get a non-null, empty list.
        activity.apps = new ArrayList<Node>();
        try {

            if(activity.type==1) {

                Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
                mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

                PackageManager pm = activity.getPackageManager();
                List<PackageInfo> packs = pm.getInstalledPackages(PackageManager.GET_META_DATA);

                activity.apps = new ArrayList<Node>();
                for (PackageInfo p : packs) {
                    try {
                        // Only packages without FLAG_SYSTEM are listed. A package whose label or
                        // icon throws while loading is skipped by the inner catch, and the loop
                        // goes on with the next one.
                        if ((p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                            activity.apps.add(new Node(p.applicationInfo.loadLabel(pm)+"",p.applicationInfo.loadIcon(pm), p.applicationInfo.packageName, ""));
                        }
                    } catch (Exception e2) {
                    }

                }
            } else {
                String dir = util.getDirectoryForType(2,activity);
                File fdir = new File(dir);

                // Any type other than 1 takes this branch, and the list returned by scanApkFiles
                // replaces the empty one set above.
                activity.apps = activity.scanApkFiles(fdir);
            }

        } catch (Exception e) {
        }

        // The adapter is built outside the try, so it exists even when loading failed. type is
        // passed on to it unchanged.
        activity.adapter = new AppListAdapter(activity, activity.apps, activity.type);

        return "";
    }
    protected void onPostExecute(String combinedJson)
    {
        activity.showContent();

        // An empty list shows emptyView in place of listMyapp.
        if(activity.apps.size()>0){
            activity.binding.listMyapp.setAdapter(activity.adapter);
            activity.binding.emptyView.setVisibility(View.GONE);
            activity.binding.listMyapp.setVisibility(View.VISIBLE);
        } else {
            activity.binding.emptyView.setVisibility(View.VISIBLE);
            activity.binding.listMyapp.setVisibility(View.GONE);

        }
    }
    /**
     * Runs on the UI thread before doInBackground starts.
     */
    protected void onPreExecute() {

        activity.showProgress();
    }
}
