/*
 * Handler for the confirmation dialog's negative button; it makes no change, so the row stays as
 * it was.
 */
package com.torrolin.plazza.util;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final EnableClickListener parent;

    CancelClickListener(EnableClickListener enableClickListener) {
        this.parent = enableClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
