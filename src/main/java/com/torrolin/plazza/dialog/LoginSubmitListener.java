/*
 * Validates the login form when Login is clicked. The username and then the password must be
 * non-empty after trimming, and the first empty one gets a Required message on its layout. When
 * both pass, login is called with the raw text of both fields and the fragment's stored
 * AlertDialog.
 */
package com.torrolin.plazza.dialog;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import com.torrolin.plazza.R;

class LoginSubmitListener implements View.OnClickListener
{
    final LoginDialog dialog;
    final EditText username;
    final TextInputLayout username_layout;
    final EditText pwd;
    final TextInputLayout pwd_layout;

    LoginSubmitListener(LoginDialog dialog, EditText username, TextInputLayout username_layout, EditText pwd, TextInputLayout pwd_layout) {
        this.dialog = dialog;
        this.username = username;
        this.username_layout = username_layout;
        this.pwd = pwd;
        this.pwd_layout = pwd_layout;
    }

    @Override
    public void onClick(View view)
    {
        if(username.getText().toString().trim().length() == 0)
        {
            username_layout.setError(dialog.getActivity().getString(R.string.Required));
        }
        else
        {
            // Clearing happens before the password check, so a corrected username loses its old
            // message even if the password still fails.
            username_layout.setError("");

            if(pwd.getText().toString().trim().length() == 0)
            {
                pwd_layout.setError(dialog.getActivity().getString(R.string.Required));
            }
            else
            {
                pwd_layout.setError("");
                dialog.login(username.getText().toString(), pwd.getText().toString(), dialog.dialog);
            }
        }
    }
}
