/*
 * Closes the password-reset dialog from its negative button without sending a request.
 */
package com.torrolin.plazza.dialog;

import android.view.View;

class ForgetCancelListener implements View.OnClickListener {
    final ForgetPasswordDialogFragment owner;
    ForgetCancelListener(ForgetPasswordDialogFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}
