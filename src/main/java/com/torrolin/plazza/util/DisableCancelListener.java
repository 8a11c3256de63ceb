/*
 * Does nothing for the No button of the disable dialog, since AlertDialog closes itself when any
 * of its buttons is pressed.
 */
package com.torrolin.plazza.util;

import android.content.DialogInterface;

class DisableCancelListener implements DialogInterface.OnClickListener {
    final DisableClickListener parent;

    DisableCancelListener(DisableClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
