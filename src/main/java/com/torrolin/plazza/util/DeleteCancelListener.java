/*
 * Negative-button handler of the delete confirmation; it does nothing, so the file and the row
 * stay and the dialog just closes.
 */
package com.torrolin.plazza.util;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final DeleteClickListener outer;

    DeleteCancelListener(DeleteClickListener ccl) {
        this.outer = ccl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
