/*
 * Handles the server reply that carries a node's download URL. On success it makes sure the target
 * directory exists and saves the node in the download table. It then either starts the download
 * through DownloadService or, when too many downloads are already active, keeps the node stopped
 * and broadcasts progress 0 with speed -1. An unsuccessful reply goes to onFailure, which
 * broadcasts an error outcome.
 */
package com.torrolin.plazza;

import android.content.Intent;
import android.util.Log;

import com.torrolin.plazza.model.Node;
import com.torrolin.plazza.util.AppConfig;
import com.torrolin.plazza.util.util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;

class DownloadUrlCallback implements Callback<String>   {
    final Node node ;
    final MyApp app;

    DownloadUrlCallback( MyApp app, Node node) {
        this.node = node;
        this.app = app;
    }


    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            String responseS = response.body() ;
            // The reply is comma-separated, and only its first field, the URL, is used.
            String[] splits = responseS.split(",");

            String url = splits[0];


            File dir = new File(util.getDirectoryForType(node.diffInstall, app));
            // Created when missing and opened to all users for execute, read and write. Permission
            // failures are ignored.
            if (!dir.exists()) {
                dir.mkdirs();
                try {
                    dir.setExecutable(true, false);
                    dir.setReadable(true, false);
                    dir.setWritable(true, false);
                } catch (Exception ex) {
                }
            }

            // When the active count exceeds the remaining allowance from settings, the node waits.
            // It is stored as stopped and its url is not updated.
            if (app.countActive()>app.settings.getDownloadRemaining()){
                node.downloadtime = System.currentTimeMillis();

                node.finished = 0;
                node.stopped = 1;


                // Inserts on the first sight of this tag and updates otherwise, so one row is kept
                // per tag.
                if (!app.downloadData.exist(node.getTag())) {
                    app.downloadData.create(node);
                } else {
                    app.downloadData.update(node);
                }


                Intent intent = new Intent("com.torrolin.plazza:callback_progress");
                intent.putExtra("nid", node.nid);
                intent.putExtra("title", node.title);
                intent.putExtra("tag",node.getTag());
                intent.putExtra("progress", 0);
                // ProgressReceiver stores speed -1 with progress 0. It matches neither of its
                // notification markers, so no notification is posted.
                intent.putExtra("speed", "" + (-1));

                app.broadcaster.sendBroadcast(intent);



            }else{
                // The URL is put on the node before it is saved and before startDownload receives
                // the node.
                node.url = url;
                node.downloadtime = System.currentTimeMillis();

                node.finished = 0;
                node.stopped = 0;

                if (!app.downloadData.exist(node.getTag())) {
                    app.downloadData.create(node);
                } else {
                    app.downloadData.update(node);
                }


                DownloadService.startDownload(app,node);
            }

        } else {
            // A non-successful HTTP reply takes the same error path as a network failure.
            onFailure(call, new Throwable("null response"));
        }



    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

        if(AppConfig.debugLogging)
            if (t.getMessage() != null)
               Log.e("plazza", t.getMessage());

        // reported as a failed download, so a stored row is stopped and the screens refresh
        Intent intent = new Intent("com.torrolin.plazza:callback_finished");
        intent.putExtra("nid", node.nid);
        intent.putExtra("ret", "error");
        intent.putExtra("tag",node.getTag());
        app.broadcaster.sendBroadcast(intent);
    }



}
