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

/**
 * Handles the registration reply. A body of "plazza" plus an id is a success. "2" is a network
 * error, "1" a blocked account, and any other body an existing username.
 */
class RegisterResponseCallback implements Callback<String> {
    final RegisterDialog dialog2;
    final String username;
    // Its owner activity stays set when the user has closed the dialog before the reply and the
    // fragment is detached, so the replies reach the screen through it.
    final AlertDialog dialog;

    RegisterResponseCallback(RegisterDialog dialog2, String username, AlertDialog dialog) {
        this.dialog2 = dialog2;
        this.username = username;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        final String result = response.body();
        // This is dismissed before branching; onFailure hides it for a failed request.
        dialog2.progressDialog.dismiss();
        if (result != null && response.isSuccessful())
        {

            // A successful registration answers with the id behind the "plazza" prefix
            if (result.startsWith("plazza"))
            {
                // replace drops every occurrence of "plazza". For example, "plazza7" gives "7".
                String id = result.replace("plazza", "");
                dialog2.app.setUid(id);
                dialog2.app.tempData.Clear();
                // The callback keeps the username it was given at send time, so later edits to the
                // field do not affect what is stored.
                dialog2.app.settings.setUname(username);

                // Only a success closes the dialog, and the login dialog beneath it. Error replies
                // leave the fields filled for another try.
                dialog.dismiss();
                ((LoginDialog) dialog2.getTargetFragment()).dialog.dismiss();
                ((BaseActivity) dialog.getOwnerActivity()).refreshDrawer();
                ((BaseActivity) dialog.getOwnerActivity()).closeDrawer();

                Toast.makeText(dialog.getOwnerActivity(),
                        dialog.getOwnerActivity().getString(R.string.Welcome), Toast.LENGTH_SHORT)
                        .show();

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
                // Any other body, including an empty one, is reported as an already-existing
                // username.
                Toast.makeText(dialog.getOwnerActivity(),
                        dialog.getOwnerActivity().getString(R.string.Error_AlreadyExist), Toast.LENGTH_SHORT)
                        .show();
            }

        }
        else
        {
            // A null body or a non-2xx status is handled like a failed request.
            onFailure(call, new Throwable("null response"));
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t)
    {
        if(AppConfig.debugLogging)
            Log.e("updatechecker, error !", t.getMessage());

        dialog2.progressDialog.dismiss();
        Toast.makeText(dialog.getOwnerActivity(),
                dialog.getOwnerActivity().getString(R.string.Error_Internet), Toast.LENGTH_SHORT)
                .show();
    }
}
