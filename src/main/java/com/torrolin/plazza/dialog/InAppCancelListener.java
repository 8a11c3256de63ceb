/*
 * Closes the in-app message dialog from its negative button; no request is made.
 */
package com.torrolin.plazza.dialog;

import android.view.View;

class InAppCancelListener implements View.OnClickListener {
    final InAppDialogFragment owner;
    InAppCancelListener(InAppDialogFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
