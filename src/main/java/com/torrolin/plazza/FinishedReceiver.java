/*
 * Reacts to a download outcome broadcast carrying nid, tag and ret. Nodes with diffInstall 0 or 4
 * are marked finished at once and treated as completed. Other types go to PrepareTask on
 * "finished" and are marked finished only when PrepareTask sends "completed". It then tries to
 * start the next scheduled or pending download. For a completed node it plays a sound, optionally
 * backs up the installed APK, and installs through root or the system installer. Error, pause and
 * cancel mark the row stopped. The service is killed once nothing new started and nothing is
 * active.
 */
package com.torrolin.plazza;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.torrolin.plazza.model.Node;
import com.torrolin.plazza.util.util;

import java.io.File;

class FinishedReceiver extends BroadcastReceiver {
    final MyApp app;

    FinishedReceiver(MyApp app) {
        this.app = app;
    }

    /**
     * Wraps s in single quotes for the root shell and turns each embedded quote into '\''. For
     * example, a'b becomes 'a'\''b'.
     */
    private static String shellQuote(String s) {
        return "'" + s.replace("'", "'\\''") + "'";
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int nid = intent.getIntExtra("nid", 0);
        String tag = intent.getStringExtra("tag") ;
        String ret = intent.getStringExtra("ret");

        Node node = app.downloadData.get(tag);

        // Outcomes for a tag with no stored row are dropped.
        if (node == null) {
            return;
        }

        if (node.diffInstall == 0 || node.diffInstall == 4) {
            if (ret.equalsIgnoreCase("finished")) {
                app.downloadData.finished(tag);
                // Rewriting ret lets these types enter the completed block below in this same
                // call.
                ret = "completed";
            }

        } else {
            if (ret.equalsIgnoreCase("finished")) {
                // The task later broadcasts its own "completed" or "error" outcome, which comes
                // back through this method.
                util.executeTask(new PrepareTask(app),node);
            } else if (ret.equalsIgnoreCase("completed")) {
                app.downloadData.finished(tag);

                // Removes the preparing notification that ProgressReceiver posts under the same
                // id.
                app.notificationManager.cancel(1997);

                if (node.diffInstall == 3) {
                    Toast.makeText(app, app.getString(R.string.DataInstalled), Toast.LENGTH_SHORT).show();
                }
            }
        }





        // Holds the result of startScheduled or startPending. Together with countActive, it
        // decides at the end whether the service is stopped.
        Boolean found = true;

        if (app.settings.getItsScheduled() == 1)
            found = app.startScheduled();
        else
            found = app.startPending();

        // A data install or a root install leaves this block early; the service is still stopped
        // below when nothing else runs.
        completed:
        if (ret.equalsIgnoreCase("completed")) {

            if (node.diffInstall == 3)
                break completed;

            app.deleteNodeById(nid);

            // The notification sound plays only when beep is set to 1. A failure to play is
            // ignored.
            if (app.settings.getBeep() == 1) {
                try {
                    Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    Ringtone r = RingtoneManager.getRingtone(app, notification);
                    r.play();
                } catch (Exception e) {
                }
            }

            PackageManager PackageManager = app.getPackageManager();

            // Backup runs only when enabled and the package is installed. The copy is named
            // package_versionCode.apk in the type 2 directory and is skipped if that file already
            // exists.
            if (app.settings.getBackup() == 1 && util.isPackageInstalled(PackageManager, node.name)) {
                if (util.isExternalStorageAvailable()) {
                    try {


                        File file = new File(util.getDirectoryForType(2, app), node.name + "_" + util.getVersionCode(PackageManager, node.name) + ".apk");

                        if (!file.exists()) {
                            String apkPath = util.getApkPath(PackageManager, node.name);

                            File dir = new File(util.getDirectoryForType(2, app));
                            if (!dir.exists()) {
                                dir.mkdirs();
                                try {
                                    dir.setExecutable(true,false);
                                    dir.setReadable(true, false);
                                    dir.setWritable(true, false);
                                } catch (Exception e) {
                                }
                            }

                            File from = new File(apkPath);
                            File to = file;

                            util.copyFile(from, to);
                        }

                    } catch (Exception e) {
                    }
                } else {
                    // Without external storage, the backup is skipped with a message, and
                    // installation still proceeds.
                    Toast.makeText(app, app.getString(R.string.NoSd), Toast.LENGTH_SHORT).show();
                }
            }

            if (app.settings.getAutoInstall() == 1) {

                // Quoting keeps spaces or quotes in the path from splitting the command. The
                // install counts as done only when the command succeeds and the installed
                // versionCode then matches the node's. Either failure shows a message and falls
                // through to the system installer.
                if (util.runRootCommand("pm install -r " + shellQuote(util.getDirectoryForType(0, app) + "/" + node.getFileName(0)))) {
                    if (util.isVersionEqual(PackageManager, node.name, node.versionCode)) {
                        Toast.makeText(app, app.getString(R.string.Installed), Toast.LENGTH_SHORT).show();
                        break completed;
                    } else {
                        Toast.makeText(app, app.getString(R.string.CannotAutoInstall), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(app, app.getString(R.string.CannotAutoInstall), Toast.LENGTH_SHORT).show();
                }


            }


            File file = new File(util.getDirectoryForType(0, app) + "/" + node.getFileName(0));
            try {
                // Opened to all readers before the file is handed to the installer.
                file.setReadable(true, false);
            } catch (Exception e) {
            }
            // From API 24 a file URI may not be passed to another app, so a FileProvider content
            // URI with a read grant is used. Earlier versions get the file URI directly.
            if (Build.VERSION.SDK_INT >= 24) {
                Uri contentUri = FileProvider.getUriForFile(app, "com.torrolin.plazza.provider", file);
                Intent i = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                i.setData(contentUri);
                i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // started from the application context, so it needs its own task
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                app.startActivity(i);
            } else {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                app.startActivity(i);
            }

        } else if (ret.equalsIgnoreCase("error")) {
            // A failed download or preparation leaves the row stopped so it can be started again.
            app.downloadData.stopped(tag);
        } else if (ret.equalsIgnoreCase("paused") || ret.equalsIgnoreCase("canceled")) {
            app.downloadData.stopped(tag);
        }


        // When nothing new started and no download is active, the scheduled flag is cleared and
        // the service is told to stop.
        if (!found && app.countActive() == 0) {

            if (app.settings.getItsScheduled() == 1)
                app.settings.setItsScheduled(0);
            DownloadService.sendKillIntent(app);
        }

    }



}
