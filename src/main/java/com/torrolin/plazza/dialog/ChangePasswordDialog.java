/*
 * Shows a password-change form and sends the old and new password to the server. onCreateDialog
 * builds an AlertDialog from the dialog_password layout with a custom title and Send and Cancel
 * buttons, and onStart wires those buttons to ChangePasswordSubmitListener and
 * ChangePasswordCancelListener. The submit listener validates the fields and calls changePassword.
 * Its ChangePasswordResponseCallback then hides the progress dialog and closes the form on
 * success.
 */
package com.torrolin.plazza.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torrolin.plazza.R;
import com.torrolin.plazza.util.util;

import retrofit2.Call;

public class ChangePasswordDialog extends BaseDialogFragment
{
    /**
     * Set by changePassword before the request is enqueued, and dismissed by
     * ChangePasswordResponseCallback in every reply path.
     */
    ProgressDialog progressDialog;
    AlertDialog dialog;

    void changePassword(String oldPwd,String pwd, final AlertDialog dialog)
    {
        // The request carries app.themeId, the old and new password as typed, and the device id.
        Call<String> call = getApiService().postPassword(app.themeId,oldPwd,pwd,util.getDeviceId(getActivity()));

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getActivity().getString(R.string.Sending));
        progressDialog.show();

        // The progress dialog is stored and shown before enqueueing, so the field is already set
        // when the callback reads it.
        call.enqueue(new ChangePasswordResponseCallback(this,dialog));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        app.broadcastFilter();
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        builder.setView(inflater.inflate(R.layout.dialog_password, null));
        builder.setCancelable(true);

        TextView title = new TextView(getActivity());
        title.setText(getActivity().getString(R.string.PasswordChange));
        title.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.DialogTitleBack));
        title.setPadding(10, 10, 10, 10);
        title.setGravity(Gravity.RIGHT);
        title.setTextColor(ContextCompat.getColor(getActivity(), R.color.Text));
        title.setTextSize(20);
        builder.setCustomTitle(title);

        builder.setPositiveButton(getActivity().getString(R.string.Send),null);
        builder.setNegativeButton(getActivity().getString(R.string.Cancel), null);


        dialog = builder.create();
        return dialog;
    }

    @Override
    public void onStart()
    {
        // super.onStart shows the dialog, and only after that do findViewById and getButton return
        // the views, so these lookups must stay after this call.
        super.onStart();
        TextInputLayout oldpwd_layout = (TextInputLayout)dialog.findViewById(R.id.oldpwd_layout);
        TextInputLayout pwd_layout = (TextInputLayout)dialog.findViewById(R.id.pwd_layout);
        TextInputLayout pwd2_layout = (TextInputLayout)dialog.findViewById(R.id.pwd2_layout);

        EditText oldpwd = (EditText)dialog.findViewById(R.id.oldpwd);
        EditText pwd = (EditText)dialog.findViewById(R.id.pwd);
        EditText pwd2 = (EditText)dialog.findViewById(R.id.pwd2);

        Button sendB = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // A listener set on the Button itself replaces AlertDialog's own click handling, so a
        // click no longer closes the dialog and a failed check leaves the form open.
        sendB.setOnClickListener(new ChangePasswordSubmitListener(this, oldpwd, oldpwd_layout, pwd, pwd_layout,pwd2,pwd2_layout));

        Button cancelB = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        cancelB.setOnClickListener(new ChangePasswordCancelListener(this));
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
    }

}
