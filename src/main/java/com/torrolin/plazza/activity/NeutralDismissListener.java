/*
 * A dialog button handler whose click does nothing; PurchaseClickListener passes it as the neutral
 * OK button of its not-compatible alert, so tapping OK only closes that dialog.
 */
package com.torrolin.plazza.activity;

import android.content.DialogInterface;

class NeutralDismissListener implements DialogInterface.OnClickListener {
    final PurchaseClickListener parent;

    NeutralDismissListener(PurchaseClickListener parent) {
        this.parent = parent;
    }

    @Override public void onClick(DialogInterface dialog, int which) {

    }
}
