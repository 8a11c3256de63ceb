/*
 * Validates the registration form when Send is clicked and calls register only if every check
 * passes. The checks run in a fixed order: the four fields non-empty, passwords equal, e-mail
 * format, password length, then username length. The first failure sets a message on its field's
 * TextInputLayout and stops the rest, and a passed check clears its field's message.
 */
package com.torrolin.plazza.dialog;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import com.torrolin.plazza.R;

class RegisterSubmitListener implements View.OnClickListener
{
    final RegisterDialog dialog;
    final EditText usernameField;
    final TextInputLayout usernameLayout;
    final EditText pwdField;
    final TextInputLayout pwdLayout;
    final EditText pwd2Field;
    final TextInputLayout pwd2Layout;
    final EditText mailField;
    final TextInputLayout mailLayout;

    RegisterSubmitListener(RegisterDialog dialog, EditText usernameField, TextInputLayout usernameLayout, EditText pwdField, TextInputLayout pwdLayout, EditText pwd2Field, TextInputLayout pwd2Layout, EditText mailField, TextInputLayout mailLayout) {
        this.dialog = dialog;
        this.usernameField = usernameField;
        this.usernameLayout = usernameLayout;
        this.pwdField = pwdField;
        this.pwdLayout = pwdLayout;
        this.pwd2Field = pwd2Field;
        this.pwd2Layout = pwd2Layout;
        this.mailField = mailField;
        this.mailLayout = mailLayout;
    }

    @Override
    public void onClick(View view)
    {
        // Emptiness is tested on trimmed text, so a field holding only spaces counts as empty.
        if(usernameField.getText().toString().trim().length() == 0)
        {
            usernameLayout.setError(dialog.getActivity().getString(R.string.Required));
        }
        else
        {
            // A message cleared here can be set again by a later check, as happens to the username
            // at the length tests.
            usernameLayout.setError("");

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

                    if(mailField.getText().toString().trim().length() == 0)
                    {
                        mailLayout.setError(dialog.getActivity().getString(R.string.Required));
                    }
                    else
                    {
                        mailLayout.setError("");

                        // The raw text is compared, so a trailing space in one password field
                        // alone gives a mismatch.
                        if(!pwdField.getText().toString().equals(pwd2Field.getText().toString()))
                        {
                            // Both password fields show the mismatch, and the matching branch
                            // clears both.
                            pwdLayout.setError(dialog.getActivity().getString(R.string.Error_PwdNotMatch));
                            pwd2Layout.setError(dialog.getActivity().getString(R.string.Error_PwdNotMatch));
                        }
                        else
                        {
                            pwdLayout.setError("");
                            pwd2Layout.setError("");

                            if(!mailField.getText().toString().matches("[a-zA-Z0-9._+-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+"))
                            {
                                mailLayout.setError(dialog.getActivity().getString(R.string.Error_InvalidEmail));
                            }
                            else
                            {
                                mailLayout.setError("");

                                // Measured after trimming, so "abc   " counts as 3 and fails while
                                // "abcdef" passes. This runs only once the e-mail is valid, so a
                                // short password goes unreported while the e-mail is wrong.
                                if(pwdField.getText().toString().trim().length() < 6)
                                {
                                    pwdLayout.setError(dialog.getActivity().getString(R.string.Error_PwdMinimumLength));
                                }
                                else
                                {
                                    pwdLayout.setError("");

                                    // The trimmed username must be 3 to 10 characters long: "ab"
                                    // fails here, and an 11-character name fails at the next
                                    // check.
                                    if(usernameField.getText().toString().trim().length() < 3)
                                    {
                                        usernameLayout.setError(dialog.getActivity().getString(R.string.Error_UserNameMinimumLength));
                                    }
                                    else
                                    {
                                        usernameLayout.setError("");

                                        if(usernameField.getText().toString().trim().length() > 10)
                                        {
                                            usernameLayout.setError(dialog.getActivity().getString(R.string.Error_UserNameMaximumLength));
                                        }
                                        else
                                        {
                                            usernameLayout.setError("");

                                            // The raw, untrimmed text of the username, password
                                            // and e-mail is sent, together with the fragment's
                                            // stored AlertDialog for the callback.
                                            dialog.register(usernameField.getText().toString(), pwdField.getText().toString(), mailField.getText().toString(), dialog.dialog);
                                        }
                                    }
                                }
                            }


                        }
                    }
                }
            }
        }
    }
}
