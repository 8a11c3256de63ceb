package com.torrolin.plazza.activity;

import android.support.design.widget.Snackbar;
import android.util.Log;
import android.widget.Toast;

import com.torrolin.plazza.R;
import com.torrolin.plazza.util.AppConfig;

/**
 * Reply handler for a support request. A body of "1" means sent, "2" and "3" are image rejections,
 * and anything else counts as a network error.
 */
class SupportResponseCallback implements d.k<String> {
    final SupportActivity activity;

    SupportResponseCallback(final SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.h<String> call, d.ax<String> response) {
        String st = response.b();
        // Dismissed before the body is checked, so the progress dialog closes for every outcome.
        activity.progressDialog.dismiss();
        if (st.equalsIgnoreCase("1")) {
            Toast.makeText(activity, activity.getString(R.string.SupportSent), Toast.LENGTH_SHORT).show();
            activity.finish();
        } else if (st.equalsIgnoreCase("2")) {
            Toast.makeText(activity, activity.getString(R.string.ImageIsTooBig), Toast.LENGTH_SHORT).show();
        } else if (st.equalsIgnoreCase("3")) {
            Toast.makeText(activity, activity.getString(R.string.ImageIsNotCorrect), Toast.LENGTH_SHORT).show();
        } else {
            activity.snackbar = Snackbar.a(activity.findViewById(android.R.id.content), activity.getString(R.string.Error_Internet), Snackbar.LENGTH_LONG);
            activity.snackbar.a();
        }
    }

    @Override
    public void a(d.h<String> call, Throwable t) {
        // The message is logged only with debugLogging on, but the internet-error snackbar always
        // shows.
        if (AppConfig.debugLogging)
            Log.e("updatechecker, error !", t.getMessage());

        activity.snackbar = Snackbar.a(activity.findViewById(android.R.id.content),
                activity.getString(R.string.Error_Internet),
                Snackbar.LENGTH_LONG);
        activity.snackbar.a();
    }
}
