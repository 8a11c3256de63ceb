/*
 * Handles the No button of the clear-history dialog. Its onClick is empty, so pressing No only
 * dismisses the dialog and clears nothing.
 */
package com.torrolin.plazza.activity;

import android.content.DialogInterface;

class ClearHistoryCancelListener implements DialogInterface.OnClickListener {
    final ClearHistoryClickListener owner;

    ClearHistoryCancelListener(final ClearHistoryClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {

    }
}
