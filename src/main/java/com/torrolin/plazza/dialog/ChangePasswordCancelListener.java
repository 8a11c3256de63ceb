/*
 * Closes the password-change AlertDialog when its Cancel button is clicked, by dismissing the
 * dialog the fragment stores.
 */
package com.torrolin.plazza.dialog;

import android.view.View;

class ChangePasswordCancelListener implements View.OnClickListener
{
    final ChangePasswordDialog dialog;

    ChangePasswordCancelListener(ChangePasswordDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dialog.dismiss();
    }
}
