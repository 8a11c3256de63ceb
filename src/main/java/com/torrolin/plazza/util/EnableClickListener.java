package com.torrolin.plazza.util;

import android.app.AlertDialog;
import android.view.View;

import com.torrolin.plazza.R;
import com.torrolin.plazza.model.Node;

/**
 * Asks for confirmation before acting on a row. Yes runs ConfirmEnableListener, No does nothing,
 * and back dismisses it because the dialog is cancelable.
 */
class EnableClickListener implements View.OnClickListener {
    final NotUpdateAdapter parent;
    final Node node;
    final int position;

    EnableClickListener(NotUpdateAdapter notUpdateAdapter, Node node, int position) {
        this.parent = notUpdateAdapter;
        this.node = node;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(parent.context).setTitle(parent.context.getString(R.string.Alert)).setMessage(parent.context.getString(R.string.SureEnable)).setCancelable(true).setPositiveButton(parent.context.getString(R.string.Yes), new ConfirmEnableListener(this)).setNegativeButton(parent.context.getString(R.string.No), new CancelClickListener(this)).show();
    }
}
