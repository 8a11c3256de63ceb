/*
 * Shows a dialog where the user types a message and sends it to the server as an in-app message.
 * onStart attaches InAppSendListener and InAppCancelListener to the buttons after the dialog is
 * shown. The send listener validates the text and calls sendInAppMessage, which opens
 * progressDialog and enqueues the call with InAppCallback. The callback later closes
 * progressDialog.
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
import android.widget.EditText;
import android.widget.TextView;

import com.torrolin.plazza.R;
import com.torrolin.plazza.util.util;

import retrofit2.Call;

/**
 * Dialog for sending an in-app message. The fragment tag must be a number, which is sent as nid.
 */
public class InAppDialogFragment extends BaseDialogFragment {

    AlertDialog dialog;
    ProgressDialog progressDialog;

    void sendInAppMessage(int nid, String body, final AlertDialog dialog){
        // Besides the text, the request sends a fixed 0, the node id, the device id and the theme
        // id from MyApp.
        Call<String> call = getApiService().postInApp(body, 0, nid, util.getDeviceId(getActivity()), (app.themeId));
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getActivity().getString(R.string.Sending));
        // The progress dialog exists before the call is enqueued, because InAppCallback dismisses
        // it through this fragment.
        progressDialog.show();
        call.enqueue(new InAppCallback(this, dialog));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        app.broadcastFilter();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        //Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        //Inflate and set the layout for the dialog
        //pass null as the parent view because its going in the dialog layout
        builder.setView(inflater.inflate(R.layout.dialog_inapp, null));
        builder.setCancelable(true);
        //Title
        TextView txt = new TextView(getActivity());
        txt.setText(getActivity().getString(R.string.inappTitle));
        txt.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.DialogTitleBack));
        txt.setPadding(10, 10, 10, 10);
        txt.setGravity(Gravity.RIGHT);
        txt.setTextColor(ContextCompat.getColor(getActivity(), R.color.Text));
        txt.setTextSize(20);
        builder.setCustomTitle(txt);
        // Null handlers only create the buttons. onStart swaps in listeners that keep the dialog
        // open when validation fails.
        builder.setPositiveButton(getActivity().getString(R.string.Send),null);
        builder.setNegativeButton(getActivity().getString(R.string.Cancel), null);
        dialog = builder.create();
        return dialog;
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog first, and getButton and findViewById rely on that.
        super.onStart();
        TextInputLayout bodyLayout = (TextInputLayout) dialog.findViewById(R.id.body_layout);
        EditText body = (EditText) dialog.findViewById(R.id.body);
        dialog.getButton(Dialog.BUTTON_POSITIVE).setOnClickListener(new InAppSendListener(this, body, bodyLayout));
        dialog.getButton(Dialog.BUTTON_NEGATIVE).setOnClickListener(new InAppCancelListener(this));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
