/*
 * Mirrors one node's download in a foreground notification and in local broadcasts. The download
 * library calls the CallBack methods. Each one rewrites the text and bar on the one shared builder
 * and reposts it through startForeground with the same id, so the service stays in the foreground
 * and a single download notification is shown. onProgress and onConnected also broadcast nid, tag,
 * progress and a speed string. Failure, completion, pause and cancel broadcast a finished intent
 * whose "ret" extra names the outcome. startTime and lastBytes carry the speed sample from one
 * onProgress call to the next.
 */
package com.torrolin.plazza;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.aspsine.multithreaddownload.CallBack;
import com.aspsine.multithreaddownload.DownloadException;
import com.torrolin.plazza.activity.DownloadActivity;
import com.torrolin.plazza.model.Node;
import com.torrolin.plazza.util.util;

import java.io.File;

public class DownloadNotifier implements CallBack {
    /**
     * Built once in the constructor and reused by every callback, so the title, icon and click
     * action set earlier carry over to each later repost.
     */
    private NotificationCompat.Builder builder;
    private Node node;
    /**
     * Time of the last speed sample in milliseconds. 0 means no sample yet, and the first
     * onProgress call fills it in.
     */
    private long startTime = 0;
    private LocalBroadcastManager localBroadcast;
    /**
     * Byte count at the last speed sample. onConnected starts it at the size of any partial file,
     * so bytes already on disk are not counted as speed.
     */
    private long lastBytes = 0;

    DownloadService service ;

    public DownloadNotifier(Node node, Context context, DownloadService service) {
        this.node = node;
        localBroadcast = LocalBroadcastManager.getInstance(context);

            builder = new NotificationCompat.Builder(context);
            //use builder to configure notification you want to use

        this.service = service;

            // click action for notification
            Intent intent = new Intent(service, DownloadActivity.class);
            // Tapping the notification opens the download screen.
            PendingIntent pi = PendingIntent.getActivity(service, 0, intent, 0);
            builder.setContentIntent(pi);


    }

    private void sendBroadcast(Intent intent) {
        localBroadcast.sendBroadcast(intent);
    }

    @Override
    public void onStarted() {

        // Of all the callbacks, only this one sets the title, icon and ticker; later callbacks
        // change only the text and the bar. The title gains the Data label when diffInstall is 3.
        builder.setOngoing(true)
                .setContentTitle(service.getString(R.string.Download) + (node.diffInstall == 3 ? " " + service.getString(R.string.Data) : "") + " " + node.title)
                .setContentText(service.getString(R.string.InitDownload))
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setProgress(100, 0, true)
                .setTicker(service.getString(R.string.StartDownload) + " " + node.title)
        ;

        // Will display the notification in the notification bar
        service.startForeground(99,  builder.build());


    }

    @Override
    public void onProgress(long finished, long length, int progress) {
        // The first progress call only starts the clock, so nothing is posted until a later call.
        if (startTime == 0) startTime = System.currentTimeMillis();
        double speed = 0;

        long now = System.currentTimeMillis();
        // Throttles updates: nothing is posted or broadcast until more than 1000 ms have passed
        // since the last sample.
        if (now - startTime > 1000) {

            // Speed is the KB received since the last sample divided by the seconds elapsed,
            // rounded to two decimals. For example, 3,145,728 new bytes over 2,000 ms gives 3072
            // KB / 2 s = 1536.0 KB/s. If no new bytes arrived, it stays 0.
            if (finished - lastBytes > 0)
                speed = Math.round(((finished - lastBytes) / 1024.0) / ((now - startTime) / 1000.0) * 100.00) / 100.00;

            // Above 1024 KB/s the text switches to MB with two decimals, so 1536.0 shows as "1.5
            // MB/sec". Exactly 1024.0 still reads "1024.0 KB/sec".
            builder.setContentText(progress + "% - " + ((speed > 1024) ? (Math.round(speed / 1024 * 100.00) / 100.00 + " MB/sec") : (speed + " KB/sec")));
            builder.setProgress(100, progress, false);
            service.startForeground(99, builder.build());

            Intent intent = new Intent("com.torrolin.plazza:callback_progress");
            intent.putExtra("nid", node.nid);
            intent.putExtra("tag",node.getTag());
            intent.putExtra("progress", progress);
            // Sent as a string because ProgressReceiver reads it with Double.parseDouble.
            intent.putExtra("speed", "" + speed);

            sendBroadcast(intent);

            // Both are moved forward only after a posted update, so the next sample is measured
            // from this point.
            lastBytes = finished;
            startTime = now;

        }
    }

    @Override
    public void onConnected(long total, boolean isRangeSupport) {

        int progress = 0;
        // Partial download in the directory for this node's diffInstall type.
        File file = new File(util.getDirectoryForType(node.diffInstall, service) + "/" + node.getFileName());

        if (file.exists()) {
            lastBytes = file.length();
        }

        // A progress already stored on the node wins. Otherwise progress is the share of the
        // expected size already on disk: 25,000,000 of 100,000,000 bytes gives 25. An unparsable
        // size is swallowed and leaves 0.
        if (node.progress == 0) {
            try {
                if (lastBytes != 0)
                    progress = (int) (((float) lastBytes / (float) Long.parseLong(node.getSize())) * 100.0f);
            } catch (Exception e) {
            }
        } else {
            progress = node.progress;
        }

        builder.setContentText(service.getString(R.string.Connected));
        builder.setProgress(100, progress, true);
        service.startForeground(99, builder.build());


        Intent intent = new Intent("com.torrolin.plazza:callback_progress");
        intent.putExtra("nid", node.nid);
        intent.putExtra("tag",node.getTag());
        intent.putExtra("progress", progress);
        // Zero speed, since no bytes have been timed yet.
        intent.putExtra("speed", "" + 0);

        sendBroadcast(intent);

    }

    @Override
    public void onFailed(DownloadException errorStatus) {

        // Error state. The notification stays posted in the foreground with an indeterminate bar.
        builder.setContentText(service.getString(R.string.DownloadError));
        builder.setProgress(100, 0, true);
        service.startForeground(99, builder.build());


        // Carries the same extras that FinishedReceiver reads: nid, ret and tag.
        Intent intent = new Intent("com.torrolin.plazza:callback_finished");
        intent.putExtra("nid", node.nid);
        intent.putExtra("ret", "error");
        intent.putExtra("tag",node.getTag());

        sendBroadcast(intent);


    }

    @Override
    public void onConnecting() {

        // Only the text and bar change here; the connecting state sends no broadcast.
        builder.setContentText(service.getString(R.string.Connecting));
        builder.setProgress(100, 0, true);
        service.startForeground(99, builder.build());
    }

    @Override
    public void onCompleted() {

        // Will display the notification in the notification bar

        builder.setContentText(service.getString(R.string.MakingReady));
        // The file is downloaded but may still need preparing, so the bar is indeterminate and the
        // text says it is being made ready.
        builder.setProgress(100, 0, true);
        service.startForeground(99, builder.build());

        Intent intent = new Intent("com.torrolin.plazza:callback_finished");
        intent.putExtra("nid", node.nid);
        // "finished" rather than "completed": FinishedReceiver decides from diffInstall whether
        // the node needs a PrepareTask before it counts as completed.
        intent.putExtra("ret", "finished");
        intent.putExtra("tag",node.getTag());

        sendBroadcast(intent);
    }


    @Override
    public void onDownloadPaused() {

        builder.setContentText(service.getString(R.string.Pausing));
        builder.setProgress(100, 0, true);
        service.startForeground(99, builder.build());

        Intent intent = new Intent("com.torrolin.plazza:callback_finished");
        intent.putExtra("nid", node.nid);
        // FinishedReceiver handles "paused" and "canceled" alike and marks the stored row stopped.
        intent.putExtra("ret", "paused");
        intent.putExtra("tag",node.getTag());

        sendBroadcast(intent);
    }

    @Override
    public void onDownloadCanceled() {

        builder.setContentText(service.getString(R.string.Cancel));
        builder.setProgress(100, 0, true);
        service.startForeground(99, builder.build());

        Intent intent = new Intent("com.torrolin.plazza:callback_finished");
        intent.putExtra("nid", node.nid);
        intent.putExtra("ret", "canceled");
        intent.putExtra("tag",node.getTag());

        sendBroadcast(intent);
    }
}
