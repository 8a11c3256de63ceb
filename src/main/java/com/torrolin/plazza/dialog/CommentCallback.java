/*
 * Handles the server reply to a posted comment. It closes the progress dialog, then, when the body
 * is "1", closes the comment dialog and shows a confirmation snackbar; in every other case it
 * shows a connection-error snackbar. A null body or an unsuccessful response goes through
 * onFailure, so the error path lives in one place. Each snackbar is stored on the owning fragment.
 */
package com.torrolin.plazza.dialog;

import android.app.AlertDialog;
import android.support.design.widget.Snackbar;
import android.util.Log;

import com.torrolin.plazza.R;
import com.torrolin.plazza.util.AppConfig;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

class CommentCallback implements Callback<String> {
    final CommentDialogFragment owner;
    // Its owner activity stays set when the user has closed the dialog before the reply and the
    // fragment is detached, so the replies reach the screen through it.
    final AlertDialog dialog;
    CommentCallback(CommentDialogFragment owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        final String reply = response.body();
        owner.progressDialog.dismiss();
        // A null body and a non-2xx status both count as failure; the body is read only when both
        // checks pass.
        if (reply != null && response.isSuccessful()) {
            if (reply.equalsIgnoreCase("1")) {
                dialog.dismiss();
                owner.snackbar = Snackbar.make(dialog.getOwnerActivity().findViewById(android.R.id.content), dialog.getOwnerActivity().getString(R.string.NewCommentSent), Snackbar.LENGTH_LONG);
                owner.snackbar.show();
            } else {
                // Any other body, such as "0", leaves the dialog open so the user can try again.
                owner.snackbar = Snackbar.make(dialog.getOwnerActivity().findViewById(android.R.id.content), dialog.getOwnerActivity().getString(R.string.Error_Internet), Snackbar.LENGTH_LONG);
                owner.snackbar.show();
            }
        } else {
            // The made-up Throwable only carries a log message. onFailure closes the progress
            // dialog and shows the error.
            onFailure(call, new Throwable("null response"));
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (AppConfig.debugLogging) {
            Log.e("updatechecker, error !", t.getMessage());
        }
        owner.progressDialog.dismiss();
        owner.snackbar = Snackbar.make(dialog.getOwnerActivity().findViewById(android.R.id.content), dialog.getOwnerActivity().getString(R.string.Error_Internet), Snackbar.LENGTH_LONG);
        owner.snackbar.show();
    }
}
