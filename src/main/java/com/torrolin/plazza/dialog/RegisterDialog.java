/*
 * Shows the registration form and sends a new account to the server. onCreateDialog builds an
 * AlertDialog from dialog_register with a custom title and Send and Cancel buttons, and onStart
 * attaches RegisterSubmitListener and RegisterCancelListener to those buttons. A valid submit
 * calls register, which shows a progress dialog and enqueues the request. RegisterResponseCallback
 * then hides the progress and, on success, closes this form and the login form that set itself as
 * the target fragment.
 */
package com.torrolin.plazza.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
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

public class RegisterDialog extends BaseDialogFragment
{
    /**
     * Assigned by register before enqueueing; every callback path dismisses it.
     */
    ProgressDialog progressDialog;
    AlertDialog dialog;

    void register(String username,String pwd,String mail, final AlertDialog dialog)
    {
        // The fields go out as typed. The username is also passed on so the callback can save it
        // on success.
        Call<String> call = getApiService().postRegister(username,pwd,mail,util.getDeviceId(getActivity()));

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getActivity().getString(R.string.Sending));
        progressDialog.show();

        call.enqueue(new RegisterResponseCallback(this,username, dialog));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        builder.setView(inflater.inflate(R.layout.dialog_register, null));
        builder.setCancelable(true);

        TextView title = new TextView(getActivity());
        title.setText(getActivity().getString(R.string.Register));
        title.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.DialogTitleBack));
        title.setPadding(10, 10, 10, 10);
        title.setGravity(Gravity.RIGHT);
        title.setTextColor(ContextCompat.getColor(getActivity(), R.color.Text));
        title.setTextSize(20);
        builder.setCustomTitle(title);

        // Null listeners still create the buttons that onStart fetches with getButton.
        builder.setPositiveButton(getActivity().getString(R.string.Send),null);
        builder.setNegativeButton(getActivity().getString(R.string.Cancel), null);


        dialog = builder.create();
        return dialog;
    }

    @Override
    public void onStart()
    {
        // super.onStart shows the dialog, and the lookups below need the shown dialog, so they
        // must stay after this call.
        super.onStart();
        TextInputLayout username_layout = (TextInputLayout)dialog.findViewById(R.id.username_layout);
        TextInputLayout pwd_layout = (TextInputLayout)dialog.findViewById(R.id.pwd_layout);
        TextInputLayout pwd2_layout = (TextInputLayout)dialog.findViewById(R.id.pwd2_layout);
        TextInputLayout mail_layout = (TextInputLayout)dialog.findViewById(R.id.mail_layout);

        EditText username = (EditText)dialog.findViewById(R.id.username);
        EditText pwd = (EditText)dialog.findViewById(R.id.pwd);
        EditText pwd2 = (EditText)dialog.findViewById(R.id.pwd2);
        EditText mail = (EditText)dialog.findViewById(R.id.mail);

        Button sendB = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // A listener set on the Button itself replaces AlertDialog's closing behavior, so a failed
        // check keeps the form open.
        sendB.setOnClickListener(new RegisterSubmitListener(this, username, username_layout, pwd, pwd_layout,pwd2,pwd2_layout, mail,mail_layout));

        Button cancelB = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        cancelB.setOnClickListener(new RegisterCancelListener(this));
    }

}
