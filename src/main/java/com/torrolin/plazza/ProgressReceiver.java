package com.torrolin.plazza;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.bb;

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
        double speed = Double.parseDouble(intent.getStringExtra("speed"));


        app.downloadData.updateProgress(tag, progress, speed);


        if (nid != 0)
            app.nodeData.updateProgress(nid, progress);

        if (((int) speed) == -101) {
            Node node = app.downloadData.get(tag);

            bb builder = new bb(app);
            builder.a(app.getString(R.string.Download) + " " + node.title);
            builder.b(app.getString(R.string.MakingReady));
            builder.a(100, 0, true);
            builder.a(android.R.drawable.stat_sys_download);
            app.notificationManager.notify(1997, builder.a());

        }
        else if (((int) speed) == -103) {
            Node node = app.downloadData.get(tag);

            bb builder = new bb(app);
            builder.a(app.getString(R.string.Download) + (node.diffInstall == 3 ? " " + context.getString(R.string.Data) : "") + " " + node.title);
            builder.b(app.getString(R.string.makeDataInstall));
            builder.a(100, 0, true);
            builder.a(android.R.drawable.stat_sys_download);
            app.notificationManager.notify(1997, builder.a());

        }
    }

}
