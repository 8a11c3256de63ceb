/*
 * Reports the server reply to an in-app message. It closes the owner's progress dialog, then, on a
 * body of "1", closes the message dialog and shows a sent toast. Any other body, a null body or an
 * unsuccessful response ends in the connection-error toast; the last two take the onFailure path.
 */
package com.torrolin.plazza.dialog;

import android.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.torrolin.plazza.R;
import com.torrolin.plazza.util.AppConfig;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

class InAppCallback implements Callback<String> {
    final InAppDialogFragment owner;
    // Its owner activity stays set when the user has closed the dialog before the reply and the
    // fragment is detached, so the replies reach the screen through it.
    final AlertDialog dialog;
    InAppCallback(InAppDialogFragment owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        final String reply = response.body();
        owner.progressDialog.dismiss();
        if (reply != null && response.isSuccessful()) {
            if (reply.equalsIgnoreCase("1")) {
                dialog.dismiss();
                Toast.makeText(dialog.getOwnerActivity(), dialog.getOwnerActivity().getString(R.string.inappSent), Toast.LENGTH_SHORT).show();
            } else {
                // The dialog stays open here, so the typed message is kept for a retry.
                Toast.makeText(dialog.getOwnerActivity(), dialog.getOwnerActivity().getString(R.string.Error_Internet), Toast.LENGTH_SHORT).show();
            }
        } else {
            onFailure(call, new Throwable("null response"));
        }
    }
    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Logging happens only when AppConfig.debugLogging is on; the toast is shown either way.
        if (AppConfig.debugLogging) {
            Log.e("updatechecker, error !", t.getMessage());
        }
        owner.progressDialog.dismiss();
        Toast.makeText(dialog.getOwnerActivity(), dialog.getOwnerActivity().getString(R.string.Error_Internet), Toast.LENGTH_SHORT).show();
    }
}
