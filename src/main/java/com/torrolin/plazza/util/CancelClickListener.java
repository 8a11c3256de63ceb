package com.torrolin.plazza.util;

import android.content.DialogInterface;

/**
 * Handler for the No button. It is empty because the dialog dismisses itself.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
    final EnableConfirmListener parent;

    CancelClickListener(EnableConfirmListener enableConfirmListener) {
        this.parent = enableConfirmListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
