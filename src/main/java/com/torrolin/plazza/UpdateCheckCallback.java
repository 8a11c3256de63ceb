/*
 * Handles the reply of the app's own update check. A successful body of "1", in any letter case,
 * posts a notification under id 101 that opens the store page, with a light and vibration. Any
 * other successful body does nothing. A null body or an unsuccessful reply goes to onFailure,
 * which ignores it.
 */
package com.torrolin.plazza;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UpdateCheckCallback implements Callback<String> {
    final UpdateChecker checker ;

    UpdateCheckCallback(UpdateChecker checker ) {
        this.checker = checker;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        String result = response.body();


        if (result != null && response.isSuccessful()) {
            if (result.equalsIgnoreCase("1")) {

                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(checker.app);
                Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appstore.example/app/com.torrolin.plazza"));
                PendingIntent pIntent = PendingIntent.getActivity(checker.app, 0, mIntent, 0);
                mBuilder.setContentIntent(pIntent);
                mBuilder.setContentTitle(checker.app.getString(R.string.app_name_fa))
                        .setContentText(checker.app.getString(R.string.PlazzaUpdateNotification))
                        .setSmallIcon(R.mipmap.ic_launcher);


                Notification notice = mBuilder.build();

                // Adds the default vibration and a green light that blinks 300 ms on and 1000 ms
                // off. Auto-cancel removes the notification when it is tapped.
                notice.defaults |= Notification.DEFAULT_VIBRATE;

                notice.flags |= Notification.FLAG_SHOW_LIGHTS;
                notice.flags |= Notification.FLAG_AUTO_CANCEL;
                notice.ledARGB = Color.GREEN;
                notice.ledOnMS = 300;
                notice.ledOffMS = 1000;

                checker.app.notificationManager.notify(101, notice);
                Vibrator v = (Vibrator) checker.app.getSystemService(Context.VIBRATOR_SERVICE);
                // A separate one-second vibration, on top of the notification default.
                v.vibrate(1000);
            }
        } else {
            onFailure(call, new Throwable("null response"));
        }




    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

    }


}
