/*
 * Negative-button handler for the update alert built in CategoryClickListener; it does nothing,
 * and the AlertDialog closes on its own when the button is pressed.
 */
package com.torrolin.plazza.util;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final CategoryClickListener outer;

    CancelDialogListener(CategoryClickListener ccl) {
        this.outer = ccl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
