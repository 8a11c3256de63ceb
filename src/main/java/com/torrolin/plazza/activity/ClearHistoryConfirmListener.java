/*
 * Runs when Yes is pressed in the clear-history dialog. It builds a SugDataSource on the owner's
 * PrefActivity, calls ClearUserAdded on it, then shows a short Done toast.
 */
package com.torrolin.plazza.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.torrolin.db.SugDataSource;
import com.torrolin.plazza.R;

class ClearHistoryConfirmListener implements DialogInterface.OnClickListener {
    final ClearHistoryClickListener owner;

    ClearHistoryConfirmListener(final ClearHistoryClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        new SugDataSource(owner.activity).ClearUserAdded();
        Toast.makeText(owner.activity, owner.activity.getString(R.string.Done), Toast.LENGTH_SHORT).show();
    }
}
