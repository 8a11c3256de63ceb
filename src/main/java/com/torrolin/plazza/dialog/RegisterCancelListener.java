/*
 * Dismisses the registration AlertDialog stored in RegisterDialog when Cancel is clicked, leaving
 * the login dialog beneath it open.
 */
package com.torrolin.plazza.dialog;

import android.view.View;

class RegisterCancelListener implements View.OnClickListener
{
    final RegisterDialog dialog;

    RegisterCancelListener(RegisterDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dialog.dismiss();
    }
}
