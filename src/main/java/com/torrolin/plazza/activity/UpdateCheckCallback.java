/*
 * Handles the reply to an update check: it always dismisses the activity's progress dialog, then
 * posts an update notification with vibration, shows a no-new-version toast, or treats the reply
 * as a failure.
 */
package com.torrolin.plazza.activity;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.torrolin.plazza.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UpdateCheckCallback implements Callback<String> {

    final BaseActivity owner;

    UpdateCheckCallback(BaseActivity baseActivity) {
        owner = baseActivity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        owner.progressDialog.dismiss();
        String body = response.body();
        // A null body or a status outside 200 to 299 goes to onFailure, which only dismisses the
        // dialog, so the user gets no message in that case.
        if (body != null && response.isSuccessful())
            if (body.equalsIgnoreCase("1")) {//there is a new update
                NotificationCompat.Builder b = new NotificationCompat.Builder(owner.app);
                Intent ait = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appstore.example/app/com.example.appstore"));
                // Tapping the notification fires the view intent; the auto-cancel flag set below
                // removes the notification after the tap.
                b.setContentIntent(PendingIntent.getActivity(owner.app, 0, ait, 0));
                b.setContentTitle(owner.app.getString(R.string.app_name_fa)).setContentText(owner.app.getString(R.string.PlazzaUpdateNotification)).setSmallIcon(R.mipmap.ic_launcher);
                Notification not = b.build();
                not.defaults |= Notification.DEFAULT_VIBRATE;
                not.flags |= Notification.FLAG_SHOW_LIGHTS;
                not.flags |= Notification.FLAG_AUTO_CANCEL;
                not.ledARGB = 0xFF00FF00;
                not.ledOnMS = 300; //Set led blink
                not.ledOffMS = 1000; //Set led blink
                // A fixed notification id means a newer update notice replaces an earlier one
                // still shown.
                owner.app.notificationManager.notify(101, not);

                Vibrator vibrator = (Vibrator) owner.app.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(1000);
            } else
                Toast.makeText(owner, owner.getString(R.string.NoNewVersion), Toast.LENGTH_SHORT).show();
        else
            onFailure(call, new Throwable("null response"));
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        owner.progressDialog.dismiss();
    }
}
