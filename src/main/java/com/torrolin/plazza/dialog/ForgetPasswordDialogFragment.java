/*
 * Shows a dialog that asks for an email address and requests a password reset for it.
 * onCreateDialog builds the layout with placeholder buttons, and onStart attaches
 * ForgetSendListener and ForgetCancelListener. A valid address reaches sendPasswordReset, which
 * shows a progress dialog and enqueues the call with ForgetCallback. The callback closes
 * progressDialog through this fragment.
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
import android.widget.EditText;
import android.widget.TextView;

import com.torrolin.plazza.R;
import com.torrolin.plazza.util.util;

import retrofit2.Call;

public class ForgetPasswordDialogFragment extends BaseDialogFragment {

    AlertDialog dialog;
    ProgressDialog progressDialog;

    void sendPasswordReset(String mail, final AlertDialog dialog){
        // The request carries only the address and the device id.
        Call<String> call = getApiService().postForgetPassword(mail, util.getDeviceId(getActivity()));
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getActivity().getString(R.string.Sending));
        // The progress dialog is shown before the call is enqueued, so the callback always finds
        // progressDialog set.
        progressDialog.show();
        call.enqueue(new ForgetCallback(this, dialog));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        //Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        //Inflate and set the layout for the dialog
        //pass null as the parent view because its going in the dialog layout
        builder.setView(inflater.inflate(R.layout.dialog_forget, null));
        builder.setCancelable(true);
        //Title
        TextView txt = new TextView(getActivity());
        txt.setText(getActivity().getString(R.string.ForgetPwd));
        txt.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.DialogTitleBack));
        txt.setPadding(10, 10, 10, 10);
        txt.setGravity(Gravity.RIGHT);
        txt.setTextColor(ContextCompat.getColor(getActivity(),R.color.Text));
        txt.setTextSize(20);
        builder.setCustomTitle(txt);
        // The handlers are null here and are replaced in onStart, so pressing send does not close
        // the dialog by itself.
        builder.setPositiveButton(getActivity().getString(R.string.Send),null);
        builder.setNegativeButton(getActivity().getString(R.string.Cancel), null);
        dialog = builder.create();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Views and buttons are looked up after super.onStart, which has already shown the dialog.
        TextInputLayout mailLayout = (TextInputLayout) dialog.findViewById(R.id.mail_layout);
        EditText mail = (EditText) dialog.findViewById(R.id.mail);
        dialog.getButton(Dialog.BUTTON_POSITIVE).setOnClickListener(new ForgetSendListener(this, mail, mailLayout));
        dialog.getButton(Dialog.BUTTON_NEGATIVE).setOnClickListener(new ForgetCancelListener(this));
    }
}
