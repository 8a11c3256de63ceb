/*
 * Handles the delete button of an AppListAdapter row in one of two ways, chosen by the adapter's
 * mode. In mode 1 it asks the system to uninstall the package named by the Node. In any other mode
 * it shows a confirmation, and DeleteConfirmListener deletes the file and the row.
 */
package com.torrolin.plazza.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torrolin.plazza.R;
import com.torrolin.plazza.model.Node;

class DeleteClickListener implements View.OnClickListener {
    final AppListAdapter adapter;
    final Node app;
    final int position;

    DeleteClickListener(AppListAdapter appListAdapter, Node s, int pos) {
        this.adapter = appListAdapter;
        this.app = s;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        if (adapter.mode == 1) {
            // The package name goes into the "package:" URI. The row position is passed as the
            // request code, which comes back to the activity's onActivityResult, and uninstallPkg
            // keeps the name on the application object. The cast requires the adapter's context to
            // be an Activity.
            Uri packageUri = Uri.parse("package:".concat(app.name));
            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
            adapter.app.uninstallPkg = app.name;
            ((Activity) adapter.context).startActivityForResult(uninstallIntent, position);
        } else {
            new AlertDialog.Builder(adapter.context)
                    .setTitle(adapter.context.getString(R.string.Alert))
                    .setMessage(adapter.context.getString(R.string.SureDelete))
                    .setCancelable(true)
                    .setPositiveButton(adapter.context.getString(R.string.Yes), new DeleteConfirmListener(this))
                    .setNegativeButton(adapter.context.getString(R.string.No), new DeleteCancelListener(this))
                    .show();
        }
    }
}
