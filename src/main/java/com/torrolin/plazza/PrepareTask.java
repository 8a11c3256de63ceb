/*
 * Prepares a downloaded node on a background thread. For diffInstall 1 it rebuilds the full APK by
 * copying the installed APK and applying the downloaded patch. For diffInstall 3 it extracts the
 * downloaded archive into the expansion directory. Each path first broadcasts progress 99 with a
 * marker speed, -101 or -103, that ProgressReceiver turns into a notification. It then broadcasts
 * a finished outcome of "completed" or "error", which FinishedReceiver handles.
 */
package com.torrolin.plazza;

import android.content.Intent;
import android.os.AsyncTask;

import com.torrolin.plazza.model.Node;
import com.torrolin.plazza.util.util;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import java.io.File;
import java.io.IOException;

public   class PrepareTask extends AsyncTask<Node, Integer, String> {

    final MyApp app ;

    public PrepareTask(MyApp app) {
        this.app = app;
    }


	/**
	 * Returns "" in every case, so the outcome travels only through the broadcasts.
	 */
	protected String prepareNode(Node... nodes) {
        Node node = nodes[0];//just one
        String ret = "completed";

        if (node.diffInstall == 1) {
            Intent intent = new Intent("com.torrolin.plazza:callback_progress");
            intent.putExtra("nid", node.nid);
            intent.putExtra("title", node.title);
            intent.putExtra("tag",node.getTag());
            intent.putExtra("progress", 99);
            intent.putExtra("speed", "" + (-101));

            app.broadcaster.sendBroadcast(intent);
            // A whole patched file from an earlier run skips the patch; "completed" is still sent.
            // A failed copy or patch sends "error", which stops the row as a failed download does.
            patch:
            try {

                // Final APK location, the one FinishedReceiver installs from.
                File patchedFile = new File(util.getDirectoryForType(0, app) + "/" + node.getFileName(0));

                if (patchedFile.exists()) {
                    // A file whose length equals getSize(0) is taken as already patched. A file of
                    // any other length is deleted and rebuilt.
                    if (patchedFile.length() == Long.parseLong(node.getSize(0))) {
                        break patch;
                    } else {
                        patchedFile.delete();
                    }
                }

                // The patch applies to the installed package's APK, which is first copied into the
                // working directory as name.apk.
                String apkPath = util.getApkPath(app.getPackageManager(), node.name);

                File from = new File(apkPath);
                File to = new File(util.getDirectoryForType(node.diffInstall, app), node.name + ".apk");
                util.copyFile(from, to);

                File toApk = new File(util.getDirectoryForType(node.diffInstall, app) + "/" + node.getFileName(0));
                // Combines that copy with the downloaded patch file (getFileName()) into
                // getFileName(0) in the working directory.
                util.PatchApk(to.getPath(), toApk.getPath(), util.getDirectoryForType(node.diffInstall, app) + "/" + node.getFileName());

                // The parent directory is created if needed, the result is copied to the install
                // location, and both temporary files are removed.
                patchedFile.getParentFile().mkdirs();
                util.copyFile(toApk, patchedFile);
                util.deleteFile(to.getPath());
                util.deleteFile(toApk.getPath());

            } catch (IOException e) {
                e.printStackTrace();
                // Only IOException turns the outcome into "error" here.
                ret = "error";
            }

            Intent intent2 = new Intent("com.torrolin.plazza:callback_finished");
            intent2.putExtra("nid", node.nid);
            intent2.putExtra("ret", ret);
            intent2.putExtra("tag",node.getTag());

            app.broadcaster.sendBroadcast(intent2);

        } else if (node.diffInstall == 3) {
            Intent intent = new Intent("com.torrolin.plazza:callback_progress");
            intent.putExtra("nid", node.nid);
            intent.putExtra("title", node.title);
            intent.putExtra("tag",node.getTag());
            intent.putExtra("progress", 99);
            intent.putExtra("speed", "" + (-103));

            app.broadcaster.sendBroadcast(intent);
            try {

                String from = util.getDirectoryForType(node.diffInstall, app) + "/" + node.getFileName();
                // The target is the expansion directory for the package name and dataType. It is
                // created with open permissions if missing.
                String to = util.getExpansionPath(node.name, node.dataType);

                File toFile = new File(to);

                if (!toFile.exists()) {
                    toFile.mkdirs();
                    try {
                        toFile.setExecutable(true,false);
                        toFile.setReadable(true, false);
                        toFile.setWritable(true, false);
                    } catch (Exception ex) {
                    }
                }


                // extract the password-protected data archive
                try {
                    ZipFile u = new ZipFile(from);
                    u.setPassword("ZIP_PASSWORD");
                    u.extractAll(to);
                } catch (ZipException e) {
                    e.printStackTrace();
                    // A ZipException, or any other exception in this block, turns the outcome into
                    // "error".
                    ret = "error";
                }

            } catch (Exception e) {
                ret = "error";
            }

            Intent intent2 = new Intent("com.torrolin.plazza:callback_finished");
            intent2.putExtra("nid", node.nid);
            intent2.putExtra("ret", ret);
            intent2.putExtra("tag",node.getTag());

            app.broadcaster.sendBroadcast(intent2);

        }

        return "";
	}

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(Node... params) {
        return prepareNode(params);
    }

    /**
     * Empty hook that runs on the UI thread with prepareNode's result, for subclasses to override.
     */
    protected void onResult(String result) {}

    @Override
    protected void onPostExecute(String result) {
        onResult(result);
    }
}
