package com.torrolin.plazza.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts the system uninstall for node.name as a "package:" URI. uninstallPkg is set first so that
 * whoever handles the result can check whether the package is gone.
 */
class UninstallClickListener implements DialogInterface.OnClickListener {
    final AppUninstallClickListener app;

    UninstallClickListener(AppUninstallClickListener activity) {
        app = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri packageUri = Uri.parse("package:".concat(app.activity.node.name));
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
        app.activity.app2.uninstallPkg = app.activity.node.name;
        app.activity.startActivity(uninstallIntent);
    }

}
