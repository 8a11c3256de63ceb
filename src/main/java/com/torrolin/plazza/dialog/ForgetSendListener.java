/*
 * Checks the entered email when send is pressed. Only when it is non-blank and well formed does it
 * ask the fragment to request the reset.
 */
package com.torrolin.plazza.dialog;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import com.torrolin.plazza.R;

class ForgetSendListener implements View.OnClickListener {
    final ForgetPasswordDialogFragment owner;
    final EditText mail;
    final TextInputLayout mailLayout;
    ForgetSendListener(ForgetPasswordDialogFragment owner, EditText mail, TextInputLayout mailLayout) {
        this.owner = owner;
        this.mail = mail;
        this.mailLayout = mailLayout;
    }
    @Override
    public void onClick(View v) {
        if (mail.getText().toString().trim().length() == 0) {
            mailLayout.setError(owner.getActivity().getString(R.string.Required));
        } else {
            mailLayout.setError("");
            // The pattern needs a local part of letters, digits, dot, underscore, plus or hyphen,
            // then an @, then at least two dot-separated labels, so a host without a dot fails.
            // The text is matched untrimmed, so surrounding spaces also fail.
            if (!mail.getText().toString().matches("[a-zA-Z0-9._+-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+")) {
                mailLayout.setError(owner.getActivity().getString(R.string.Error_InvalidEmail));
            } else {
                mailLayout.setError("");
                owner.sendPasswordReset(mail.getText().toString(), owner.dialog);
            }
        }
    }
}
