/*
 * Asks the user to confirm disabling an update. It keeps the adapter, node and row position, which
 * the dialog's button listeners read through their parent field.
 */
package com.torrolin.plazza.util;

import android.app.AlertDialog;
import android.view.View;

import com.torrolin.plazza.R;
import com.torrolin.plazza.model.Node;

class DisableClickListener implements View.OnClickListener {
    final UpdateAdapter adapter;
    final Node node;
    final int position;

    DisableClickListener(UpdateAdapter adapter, Node node, int position) {
        this.adapter = adapter;
        this.node = node;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The dialog can also be cancelled with the back key, which leaves the node in the list
        // just as No does.
        new AlertDialog.Builder(adapter.context)
                .setTitle(adapter.context.getString(R.string.Alert))
                .setMessage(adapter.context.getString(R.string.SureDisable))
                .setCancelable(true)
                .setPositiveButton(adapter.context.getString(R.string.Yes), new ConfirmDisableListener(this))
                .setNegativeButton(adapter.context.getString(R.string.No), new DisableCancelListener(this))
                .show();
    }
}
