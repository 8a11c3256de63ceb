/*
 * Positive-button handler for the update alert; it reaches the activity through the
 * CategoryClickListener that built the dialog and calls its checkUpdate.
 */
package com.torrolin.plazza.util;

import android.content.DialogInterface;

class ConfirmUpdateListener implements DialogInterface.OnClickListener {
    final CategoryClickListener outer;

    ConfirmUpdateListener(CategoryClickListener categoryClickListener) {
        this.outer = categoryClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        outer.adapter.activity.checkUpdate();
    }
}
