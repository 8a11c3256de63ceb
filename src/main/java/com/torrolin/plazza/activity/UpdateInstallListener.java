/*
 * Tap handler for installing all updates. It first needs
 * checkPermissions(BaseActivity.permissions, 1) to return true, and when it returns false nothing
 * else happens here. With at least one row in nodeData it shows a confirmation whose Yes queues
 * all nodes. With zero rows it shows an UpdateNotfound toast instead.
 */
package com.torrolin.plazza.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.torrolin.plazza.R;

class UpdateInstallListener implements View.OnClickListener {
    final UpdateActivity activity;

    UpdateInstallListener(final UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        if (activity.checkPermissions(BaseActivity.permissions, 1)) {
            if (activity.app.nodeData.rowCount() > 0)
                new AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.Alert))
                        .setMessage(activity.getString(R.string.SureInstallAllUpdate))
                        .setCancelable(true)
                        .setPositiveButton(activity.getString(R.string.Yes), new UpdateInstallConfirmListener(this))
                        .setNegativeButton(activity.getString(R.string.No), new UpdateInstallCancelListener(this)).show();
            else
                Toast.makeText(activity, activity.getString(R.string.UpdateNotfound), Toast.LENGTH_SHORT).show();
        }
    }
}
