/*
 * Shows a dialog where the user writes a comment and gives a star rating for a node, then posts
 * both to the server. onCreateDialog builds the view with null button handlers, and onStart
 * attaches CommentSendListener and CommentCancelListener. The send listener calls sendComment,
 * which shows a progress dialog and hands the reply to CommentCallback. The callback reads
 * progressDialog and writes snackbar on this fragment, so these fields are shared with the helper
 * classes. The caller must set node before the dialog starts.
 */
package com.torrolin.plazza.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torrolin.plazza.R;
import com.torrolin.plazza.model.Node;
import com.torrolin.plazza.util.util;

import retrofit2.Call;

public class CommentDialogFragment extends BaseDialogFragment {

    /**
     * Must be set before showing; its nid, version and c_version are sent with the comment.
     */
    public Node node = null;

    AlertDialog dialog;
    ProgressDialog progressDialog;
    Snackbar snackbar;

    void sendComment(int nid, String body, String vote, final AlertDialog dialog){
        // Along with the comment, the request carries the device id, network type and device name,
        // and the SDK level as text, so level 23 is sent as "23".
        Call<String> call = getApiService()
                .postComment(nid, body, vote, util.getDeviceId(getActivity()), "4.6", util.getNetworkType(getActivity()), util.getDeviceName(), ""+Build.VERSION.SDK_INT, node.version, node.c_version, (app.themeId));
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getActivity().getString(R.string.Sending));
        // The progress dialog is assigned before the call is enqueued, so the callback always
        // finds progressDialog set.
        progressDialog.show();
        call.enqueue(new CommentCallback(this, dialog));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        app.broadcastFilter();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        //Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        //Inflate and set the layout for the dialog
        //pass null as the parent view because its going in the dialog layout
        builder.setView(inflater.inflate(R.layout.dialog_newcmt, null));
        builder.setCancelable(true);
        //Title
        TextView txt = new TextView(getActivity());
        txt.setText(getActivity().getString(R.string.NewCmt));
        txt.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.DialogTitleBack));
        txt.setPadding(10, 10, 10, 10);
        txt.setGravity(Gravity.RIGHT);
        txt.setTextColor(ContextCompat.getColor(getActivity(), R.color.Text));
        txt.setTextSize(20);
        builder.setCustomTitle(txt);
        // Null handlers here only create the buttons. onStart replaces their click listeners, so a
        // failed validation does not close the dialog.
        builder.setPositiveButton(getActivity().getString(R.string.Send),null);
        builder.setNegativeButton(getActivity().getString(R.string.Cancel), null);
        dialog = builder.create();
        return dialog;
    }

    @Override
    public void onStart() {
        // super.onStart shows the dialog, and getButton returns the buttons only after that, so
        // the listeners are attached afterwards.
        super.onStart();
        // Without a node there is nothing to comment on, so the dialog is closed; the rest of
        // onStart still runs.
        if(node == null)
            dialog.dismiss();
        TextInputLayout bodyLayout = (TextInputLayout) dialog.findViewById(R.id.body_layout);
        EditText body = (EditText) dialog.findViewById(R.id.body);
        RatingBar vote = (RatingBar) dialog.findViewById(R.id.app_vote);
        dialog.getButton(Dialog.BUTTON_POSITIVE).setOnClickListener(new CommentSendListener(this, body, bodyLayout, vote));
        dialog.getButton(Dialog.BUTTON_NEGATIVE).setOnClickListener(new CommentCancelListener(this));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
