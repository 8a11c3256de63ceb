/*
 * Click handler that reloads MyAppActivity's list through util.executeTask. A new
 * InstalledAppsLoader is built each time, since an AsyncTask instance can execute only once.
 */
package com.torrolin.plazza.activity;

import android.view.View;

import com.torrolin.plazza.util.util;

class StartClickListener implements View.OnClickListener
{
    final MyAppActivity activity;
    StartClickListener(MyAppActivity act)
    {
        activity=act;
    }

    @Override
    public void onClick(View view) {
        // Each click runs InstalledAppsLoader again for the activity.
        util.executeTask(new InstalledAppsLoader(activity), "");
    }
}
