/*
 * Opens a new ForgetPasswordDialogFragment through the host activity's support fragment manager
 * when the login form's forget-password button is clicked.
 */
package com.torrolin.plazza.dialog;

import android.view.View;

class ForgotPasswordClickListener implements View.OnClickListener {
    final LoginDialog dialog;

    ForgotPasswordClickListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ForgetPasswordDialogFragment dialog2 = new ForgetPasswordDialogFragment();
        dialog2.show(dialog.getActivity().getSupportFragmentManager(), "tag");

    }
}
