package com.torrolin.plazza;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.by;
import android.support.v4.content.r;

import com.aspsine.multithreaddownload.a_2;
import com.aspsine.multithreaddownload.c_2;
import com.torrolin.plazza.activity.DownloadActivity;
import com.torrolin.plazza.model.Node;
import com.torrolin.plazza.util.util;

import java.io.File;

public class DownloadNotifier implements a_2 {
    private by builder;
    private Node node;
    private long startTime = 0;
    private r localBroadcast;
    private long lastBytes = 0;

    DownloadService service ;

    public DownloadNotifier(Node node, Context whichclass, DownloadService service) {
        this.node = node;
        localBroadcast = r.a(whichclass);

            builder = new by(whichclass);
            //use builder to configure notification you want to use

        this.service = service;

            // click action for notification
            Intent intent = new Intent(service, DownloadActivity.class);
            PendingIntent pi = PendingIntent.getActivity(service, 0, intent, 0);
            builder.a(pi);


    }

    private void sendBroadcast(Intent intent) {
        localBroadcast.a(intent);
    }

    @Override
    public void a() {

        builder.a(true)
                .a(service.getString(R.string.Download) + (node.diffInstall == 3 ? " " + service.getString(R.string.Data) : "") + " " + node.title)
                .b(service.getString(R.string.InitDownload))
                .a(android.R.drawable.stat_sys_download)
                .a(100, 0, true)
                .c(service.getString(R.string.StartDownload) + " " + node.title)
        ;

        // Will display the notification in the notification bar
        service.startForeground(998899,  builder.a());


    }

    @Override
    public void a(long finished, long length, int progress) {
        if (startTime == 0) startTime = System.currentTimeMillis();
        double speed = 0;

        long now = System.currentTimeMillis();
        if (now - startTime > 1000) {

            if (finished - lastBytes > 0)
                speed = Math.round(((finished - lastBytes) / 1024) / ((now - startTime) / 1000) * 100.00) / 100.00;

            builder.b(progress + "% - " + ((speed > 1024) ? (Math.round(speed / 1024 * 100.00) / 100.00 + " MB/sec") : (speed + " KB/sec")));
            builder.a(100, progress, false);
            service.startForeground(99, builder.a());

            Intent intent = new Intent("com.torrolin.plazza:callback_progress");
            intent.putExtra("nid", node.nid);
            intent.putExtra("tag",node.getTag());
            intent.putExtra("progress", progress);
            intent.putExtra("speed", "" + speed);

            sendBroadcast(intent);

            lastBytes = finished;
            startTime = now;

        }
    }

    @Override
    public void a(long total, boolean isRangeSupport) {

        int progress = 0;
        File file = new File(util.getDirectoryForType(node.diffInstall, service) + "/" + node.getFileName());

        if (file.exists()) {
            lastBytes = file.length();
        }

        if (node.progress == 0) {
            try {
                if (lastBytes != 0)
                    progress = (int) (((float) lastBytes / (float) Long.parseLong(node.size)) * 100.0f);
            } catch (Exception e) {
            }
        } else {
            progress = node.progress;
        }

        builder.b(service.getString(R.string.Connected));
        builder.a(100, progress, true);
        service.startForeground(99, builder.a());


        Intent intent = new Intent("com.torrolin.plazza:callback_progress");
        intent.putExtra("nid", node.nid);
        intent.putExtra("tag",node.getTag());
        intent.putExtra("progress", progress);
        intent.putExtra("speed", "" + 0);

        sendBroadcast(intent);

    }

    @Override
    public void a(c_2 errorStatus) {

        builder.b(service.getString(R.string.DownloadError));
        builder.a(100, 0, true);
        service.startForeground(99, builder.a());


        Intent intent = new Intent("com.torrolin.plazza:callback_finished");
        intent.putExtra("nid", node.nid);
        intent.putExtra("ret", "error");
        intent.putExtra("tag",node.getTag());

        sendBroadcast(intent);


    }

    @Override
    public void b() {

        builder.b(service.getString(R.string.Connecting));
        builder.a(100, 0, true);
        service.startForeground(99, builder.a());
    }

    @Override
    public void c() {

        // Will display the notification in the notification bar

        builder.b(service.getString(R.string.MakingReady));
        builder.a(100, 0, true);
        service.startForeground(99, builder.a());

        Intent intent = new Intent("com.torrolin.plazza:callback_finished");
        intent.putExtra("nid", node.nid);
        intent.putExtra("ret", "finished");
        intent.putExtra("tag",node.getTag());

        sendBroadcast(intent);
    }


    @Override
    public void d() {

        builder.b(service.getString(R.string.Pausing));
        builder.a(100, 0, true);
        service.startForeground(99, builder.a());

        Intent intent = new Intent("com.torrolin.plazza:callback_finished");
        intent.putExtra("nid", node.nid);
        intent.putExtra("ret", "paused");
        intent.putExtra("tag",node.getTag());

        sendBroadcast(intent);
    }

    @Override
    public void e() {

        builder.b(service.getString(R.string.Pausing));
        builder.a(100, 0, true);
        service.startForeground(99, builder.a());

        Intent intent = new Intent("com.torrolin.plazza:callback_finished");
        intent.putExtra("nid", node.nid);
        intent.putExtra("ret", "canceled");
        intent.putExtra("tag",node.getTag());

        sendBroadcast(intent);
    }
}
