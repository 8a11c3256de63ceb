/*
 * Handles the server's reply to a password change. The body "1" closes the form with a success
 * toast, "0" keeps it open with a wrong-password toast, and any other text shows the
 * connection-error toast. A null body or a non-2xx status goes to onFailure, which logs the
 * message when debug logging is on and shows the same connection-error toast.
 */
package com.torrolin.plazza.dialog;

import android.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.torrolin.plazza.R;
import com.torrolin.plazza.util.AppConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ChangePasswordResponseCallback implements Callback<String> {
    final ChangePasswordDialog dialog2;
    // Its owner activity stays set when the user has closed the dialog before the reply and the
    // fragment is detached, so the replies reach the screen through it.
    final AlertDialog dialog;

    ChangePasswordResponseCallback(ChangePasswordDialog dialog2, AlertDialog dialog) {
        this.dialog2 = dialog2;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        final String result = response.body();
        // This is dismissed before branching; onFailure hides it for a failed request.
        dialog2.progressDialog.dismiss();
        if (result != null && response.isSuccessful())
        {

            // equalsIgnoreCase on a digit behaves like equals; a body such as " 1" with a leading
            // space falls through to the last branch.
            if (result.equalsIgnoreCase("1"))
            {
                dialog.dismiss();

                Toast.makeText(dialog.getOwnerActivity(),
                        dialog.getOwnerActivity().getString(R.string.PwdChanged), Toast.LENGTH_SHORT)
                        .show();
            }
            else  if (result.equalsIgnoreCase("0"))
            {
                Toast.makeText(dialog.getOwnerActivity(),
                        dialog.getOwnerActivity().getString(R.string.Error_PwdNotCorrect), Toast.LENGTH_SHORT)
                        .show();
            }
            else
            {
                Toast.makeText(dialog.getOwnerActivity(),
                        dialog.getOwnerActivity().getString(R.string.Error_Internet), Toast.LENGTH_SHORT)
                        .show();
            }

        }
        else
        {
            // onFailure dismisses the progress dialog a second time, which Dialog.dismiss ignores
            // once the dialog is hidden.
            onFailure(call, new Throwable("null response"));
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t)
    {
        // When reached from onResponse, the logged message is "null response".
        if(AppConfig.debugLogging)
            Log.e("updatechecker, error !", t.getMessage());

        dialog2.progressDialog.dismiss();
        Toast.makeText(dialog.getOwnerActivity(),
                dialog.getOwnerActivity().getString(R.string.Error_Internet), Toast.LENGTH_SHORT)
                .show();
    }
}
