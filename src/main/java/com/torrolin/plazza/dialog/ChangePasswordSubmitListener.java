/*
 * Validates the password-change form when Send is clicked and, only if every check passes, calls
 * changePassword on the owning fragment. The checks run one at a time. The first failure sets its
 * message on that field's TextInputLayout and stops the rest, and each passed check clears its
 * field's message.
 */
package com.torrolin.plazza.dialog;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import com.torrolin.plazza.R;

class ChangePasswordSubmitListener implements View.OnClickListener
{
    final ChangePasswordDialog dialog;
    final EditText oldPwdField;
    final TextInputLayout oldPwdLayout;
    final EditText pwdField;
    final TextInputLayout pwdLayout;
    final EditText pwd2Field;
    final TextInputLayout pwd2Layout;

    ChangePasswordSubmitListener(ChangePasswordDialog dialog, EditText oldPwdField, TextInputLayout oldPwdLayout, EditText pwdField, TextInputLayout pwdLayout, EditText pwd2Field, TextInputLayout pwd2Layout) {
        this.dialog = dialog;
        this.oldPwdField = oldPwdField;
        this.oldPwdLayout = oldPwdLayout;
        this.pwdField = pwdField;
        this.pwdLayout = pwdLayout;
        this.pwd2Field = pwd2Field;
        this.pwd2Layout = pwd2Layout;
    }

    @Override
    public void onClick(View view)
    {
        // Emptiness is tested on trimmed text, so a field holding only spaces counts as empty.
        if(oldPwdField.getText().toString().trim().length() == 0)
        {
            oldPwdLayout.setError(dialog.getActivity().getString(R.string.Required));
        }
        else
        {
            oldPwdLayout.setError("");

            if(pwdField.getText().toString().trim().length() == 0)
            {
                pwdLayout.setError(dialog.getActivity().getString(R.string.Required));
            }
            else
            {
                pwdLayout.setError("");

                if(pwd2Field.getText().toString().trim().length() == 0)
                {
                    pwd2Layout.setError(dialog.getActivity().getString(R.string.Required));
                }
                else
                {
                    pwd2Layout.setError("");

                    // Length is measured after trimming: "abc   " counts as 3 and fails, while
                    // "abcdef" passes.
                    if(pwdField.getText().toString().trim().length() < 6)
                    {
                        pwdLayout.setError(dialog.getActivity().getString(R.string.Error_PwdMinimumLength));
                    }
                    else
                    {
                        pwdLayout.setError("");

                        // The match test compares the raw text, so "secret1" and "secret1 " with a
                        // trailing space count as different.
                        if(!pwdField.getText().toString().equals(pwd2Field.getText().toString()))
                        {
                            pwdLayout.setError(dialog.getActivity().getString(R.string.Error_PwdNotMatch));
                            pwd2Layout.setError(dialog.getActivity().getString(R.string.Error_PwdNotMatch));
                        }
                        else
                        {
                            pwdLayout.setError("");
                            pwd2Layout.setError("");

                            // The raw, untrimmed text of the old and new fields is sent, together
                            // with the fragment's stored AlertDialog for the callback to close.
                            dialog.changePassword(oldPwdField.getText().toString(),pwdField.getText().toString(), dialog.dialog);
                        }
                    }
                }
            }
        }
    }
}
