/*
 * Stores each progress broadcast in the download table, and in the node table when a nid is given.
 * The speed values -101 and -103 are markers sent by PrepareTask. Each one posts a preparing
 * notification under id 1997, and FinishedReceiver cancels it on completion. Any other speed,
 * including -1, is only stored.
 */
package com.torrolin.plazza;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.torrolin.plazza.model.Node;

class  ProgressReceiver extends BroadcastReceiver {
    final MyApp app;

    ProgressReceiver(MyApp app) {
        this.app = app;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String tag = intent.getStringExtra("tag") ;

        int progress = intent.getIntExtra("progress", 0);
        int nid = intent.getIntExtra("nid", 0);
        // Senders always write the speed as a string ("" + number). A missing extra makes the
        // parse fail.
        double speed = Double.parseDouble(intent.getStringExtra("speed"));


        app.downloadData.updateProgress(tag, progress, speed);


        // nid defaults to 0 when the extra is missing, and 0 skips the node table.
        if (nid != 0)
            app.nodeData.updateProgress(nid, progress);

        // The cast truncates, so "-101" and "-101.0" both match.
        if (((int) speed) == -101) {
            Node node = app.downloadData.get(tag);
            if (node == null) return;

            NotificationCompat.Builder builder = new NotificationCompat.Builder(app);
            builder.setContentTitle(app.getString(R.string.Download) + " " + node.title);
            builder.setContentText(app.getString(R.string.MakingReady));
            builder.setProgress(100, 0, true);
            builder.setSmallIcon(android.R.drawable.stat_sys_download);
            app.notificationManager.notify(1997, builder.build());

        }
        else if (((int) speed) == -103) {
            Node node = app.downloadData.get(tag);
            if (node == null) return;

            NotificationCompat.Builder builder = new NotificationCompat.Builder(app);
            // The title gains the Data label when diffInstall is 3, as in DownloadNotifier.
            builder.setContentTitle(app.getString(R.string.Download) + (node.diffInstall == 3 ? " " + context.getString(R.string.Data) : "") + " " + node.title);
            builder.setContentText(app.getString(R.string.makeDataInstall));
            builder.setProgress(100, 0, true);
            builder.setSmallIcon(android.R.drawable.stat_sys_download);
            app.notificationManager.notify(1997, builder.build());

        }
    }

}
