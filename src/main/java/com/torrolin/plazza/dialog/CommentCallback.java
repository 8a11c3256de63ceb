package com.torrolin.plazza.dialog;

import android.app.AlertDialog;
import android.support.design.widget.Snackbar;
import android.util.Log;

import com.torrolin.plazza.R;
import com.torrolin.plazza.util.AppConfig;

import d.ax;
import d.h;
import d.k;

/**
 * Shows the result of the comment post. Only a reply of "1" counts as sent and closes the input
 * dialog; any other reply leaves it open.
 */
class CommentCallback implements k<String> {
    final CommentDialogFragment owner;
    final AlertDialog dialog;
    CommentCallback(CommentDialogFragment owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
    @Override
    public void a(h<String> call, ax<String> response) {
        final String reply = response.b();
        owner.progressDialog.dismiss();
        if (reply != null && response.a()) {
            if (reply.equalsIgnoreCase("1")) {
                dialog.dismiss();
                owner.snackbar = Snackbar.make(owner.getActivity().findViewById(android.R.id.content), owner.getActivity().getString(R.string.NewCommentSent), Snackbar.LENGTH_LONG);
                owner.snackbar.a();
            } else {
                owner.snackbar = Snackbar.make(owner.getActivity().findViewById(android.R.id.content), owner.getActivity().getString(R.string.Error_Internet), Snackbar.LENGTH_LONG);
                owner.snackbar.a();
            }
        } else {
            // All other cases go to the failure handler below, so every path closes the progress
            // dialog and shows a message.
            a(call, new Throwable("null response"));
        }
    }

    @Override
    public void a(h<String> call, Throwable t) {
        if (AppConfig.debugLogging) {
            Log.e("updatechecker, error !", t.getMessage());
        }
        owner.progressDialog.dismiss();
        owner.snackbar = Snackbar.make(owner.getActivity().findViewById(android.R.id.content), owner.getActivity().getString(R.string.Error_Internet), Snackbar.LENGTH_LONG);
        owner.snackbar.a();
    }
}
