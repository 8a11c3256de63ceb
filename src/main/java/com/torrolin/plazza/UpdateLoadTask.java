package com.torrolin.plazza;

import android.content.Intent;
import android.os.AsyncTask;

/**
 * Runs this version's update check, forced as its "check now" is: update.php with the installed
 * packages, whose replies fill the update list (app.nodeData) and skip the ignored apps.
 */
class UpdateLoadTask extends AsyncTask<String, Void, Void> {
    final UpdateActivity activity;

    UpdateLoadTask(UpdateActivity updateActivity) {
        activity = updateActivity;
    }

    @Override
    protected Void doInBackground(String... params) {
        new UpdateChecker().onReceive(activity.getApplicationContext(), new Intent().putExtra("force", true));
        return null;
    }
}
