/*
 * Checks for root on a background thread and stores the answer as the auto-install setting, 1 or
 * 0. Back on the UI thread, it shows a message when the device is not rooted.
 */
package com.torrolin.plazza;

import android.os.AsyncTask;
import android.widget.Toast;

import com.torrolin.plazza.util.util;

public class  RootCheckTask extends AsyncTask<String, Integer, Boolean> {

    final  MyApp app;

    public RootCheckTask(MyApp app) {
        this.app = app;
    }


    protected Boolean checkRoot(String... params) {
        Boolean rooted = util.isDeviceRooted();

        if (rooted)
            app.settings.setAutoInstall(1);
        else
            app.settings.setAutoInstall(0);

        return rooted;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return checkRoot(params);
    }

    /**
     * Runs on the UI thread, and a rooted device gets no message.
     */
    protected void showRootResult(Boolean result) {
        if (!result)
            Toast.makeText(app, app.getString(R.string.DeviceIsNotRooted), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showRootResult(result);
    }
}
