/*
 * Handles the server's reply to a login. A body starting with "plazza" logs the user in: it stores
 * the id, clears the app's temporary data, saves the username, closes the login form, and
 * refreshes and closes the host activity's drawer. The bodies "2", "1" and anything else show
 * connection-error, blocked and invalid-username toasts and leave the form open. A null body or a
 * non-2xx status goes to onFailure, which shows the connection-error toast.
 */
package com.torrolin.plazza.dialog;

import android.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.torrolin.plazza.R;
import com.torrolin.plazza.activity.BaseActivity;
import com.torrolin.plazza.util.AppConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoginResponseCallback implements Callback<String> {
    final LoginDialog dialog2;
    // Its owner activity stays set when the user has closed the dialog before the reply and the
    // fragment is detached, so the replies reach the screen through it.
    final AlertDialog dialog;
    final String username;

    LoginResponseCallback(LoginDialog dialog2, AlertDialog dialog, String username) {
        this.dialog2 = dialog2;
        this.dialog = dialog;
        this.username = username;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        final String result = response.body();
        // This is dismissed before branching; onFailure hides it for a failed request.
        dialog2.progressDialog.dismiss();
        if (result != null && response.isSuccessful())
        {

            // A successful login answers with the id behind the "plazza" prefix
            if (result.startsWith("plazza")) {

                Toast.makeText(dialog.getOwnerActivity(),
                        dialog.getOwnerActivity().getString(R.string.Welcome), Toast.LENGTH_SHORT)
                        .show();

                // replace strips every occurrence of the prefix, so "plazza42" gives "42".
                String id = result.replace("plazza", "");
                dialog2.app.setUid(id);
                dialog2.app.tempData.Clear();

                dialog.dismiss();

                // After the username is saved, the owner activity is cast to BaseActivity for the
                // drawer calls, so the form must be shown from such an activity.
                dialog2.app.settings.setUname(username);
                ((BaseActivity) dialog.getOwnerActivity()).refreshDrawer();
                ((BaseActivity) dialog.getOwnerActivity()).closeDrawer();

            } else if (result.equalsIgnoreCase("2"))
            {
                Toast.makeText(dialog.getOwnerActivity(),
                        dialog.getOwnerActivity().getString(R.string.Error_Internet), Toast.LENGTH_SHORT)
                        .show();

            }
            else if (result.equalsIgnoreCase("1"))
            {
                Toast.makeText(dialog.getOwnerActivity(),
                        dialog.getOwnerActivity().getString(R.string.Error_Blocked), Toast.LENGTH_SHORT)
                        .show();
            }
            else
            {
                Toast.makeText(dialog.getOwnerActivity(),
                        dialog.getOwnerActivity().getString(R.string.Error_InvalidUsername), Toast.LENGTH_SHORT)
                        .show();
            }

        }
        else
        {
            // onFailure dismisses the progress dialog again, which Dialog.dismiss ignores once it
            // is hidden.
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
