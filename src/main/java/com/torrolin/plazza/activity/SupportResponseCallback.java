/*
 * Retrofit reply handler for a support request. onResponse dismisses the progress dialog before it
 * branches. Null or unsuccessful replies are passed on to onFailure, which dismisses the dialog
 * again and shows the network-error snackbar. Only a "1" reply finishes the activity, and every
 * other outcome leaves it open so the user can try again.
 */
package com.torrolin.plazza.activity;

import android.support.design.widget.Snackbar;
import android.util.Log;
import android.widget.Toast;

import com.torrolin.plazza.R;
import com.torrolin.plazza.util.AppConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply handler for a support request. A body of "1" means sent, "2" and "3" are image rejections,
 * and anything else, or a missing or unsuccessful reply, counts as a network error.
 */
class SupportResponseCallback implements Callback<String> {
    final SupportActivity activity;

    SupportResponseCallback(final SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        // Retrofit's body() is null for unsuccessful responses, so this null check also catches
        // most server errors.
        String st = response.body();
        activity.progressDialog.dismiss();
        if (st == null || !response.isSuccessful()) {
            onFailure(call, new Throwable("null response"));
        } else if (st.equalsIgnoreCase("1")) {
            Toast.makeText(activity, activity.getString(R.string.SupportSent), Toast.LENGTH_SHORT).show();
            activity.finish();
        } else if (st.equalsIgnoreCase("2")) {
            Toast.makeText(activity, activity.getString(R.string.ImageIsTooBig), Toast.LENGTH_SHORT).show();
        } else if (st.equalsIgnoreCase("3")) {
            Toast.makeText(activity, activity.getString(R.string.ImageIsNotCorrect), Toast.LENGTH_SHORT).show();
        } else {
            // The new snackbar replaces whatever reference activity.snackbar held before.
            activity.snackbar = Snackbar.make(activity.findViewById(android.R.id.content), activity.getString(R.string.Error_Internet), Snackbar.LENGTH_LONG);
            activity.snackbar.show();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        if (AppConfig.debugLogging)
            Log.e("updatechecker, error !", t.getMessage());
        activity.progressDialog.dismiss();

        activity.snackbar = Snackbar.make(activity.findViewById(android.R.id.content),
                activity.getString(R.string.Error_Internet),
                Snackbar.LENGTH_LONG);
        activity.snackbar.show();
    }
}
