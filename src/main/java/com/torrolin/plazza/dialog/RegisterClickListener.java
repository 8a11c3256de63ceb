/*
 * Opens a RegisterDialog over the login form when Register is clicked, setting the login fragment
 * as its target so that a successful registration can close both dialogs.
 */
package com.torrolin.plazza.dialog;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final LoginDialog dialog;

    RegisterClickListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        BaseDialogFragment registerDialog = new RegisterDialog();
        // The login dialog is closed by RegisterResponseCallback after a registration.
        registerDialog.setTargetFragment(dialog, 0);
        registerDialog.show(dialog.getActivity().getSupportFragmentManager(), "tag");
    }
}
