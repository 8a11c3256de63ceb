/*
 * Starts the system package installer for a backup APK whose file path is stored in the node's
 * descr field, launching it through the adapter's context.
 */
package com.torrolin.plazza.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.torrolin.plazza.model.Node;

import java.io.File;

/**
 * Hands the backup APK at app.descr to the system installer.
 */
class BackupInstallClickListener implements View.OnClickListener {
    final AppListAdapter adapter;
    final Node app;

    BackupInstallClickListener(AppListAdapter appListAdapter, Node s) {
        this.adapter = appListAdapter;
        this.app = s;
    }

    @Override
    public void onClick(View v) {
        File file = new File(app.descr);
        // Makes the file readable by all apps so the installer process can open it; a failure is
        // swallowed and the install is still tried.
        try {
            file.setReadable(true, false);
        } catch (Exception e) {
        }
        // From API 24 the file goes out through the FileProvider, before that as a file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            // getUriForFile throws IllegalArgumentException when the file lies outside the
            // provider's configured paths.
            Uri contentUri = FileProvider.getUriForFile(adapter.context, "com.torrolin.plazza.provider", file);
            Intent i = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            i.setData(contentUri);
            // setFlags replaces any earlier flags, so the new-task flag has to be added after it.
            i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The new-task flag lets the start work even when adapter.context is not an Activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(i);
        } else {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(i);
        }
    }
}
