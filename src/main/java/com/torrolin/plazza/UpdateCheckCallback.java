package com.torrolin.plazza;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Vibrator;
import android.support.v7.app.bb;

import d.ax;
import d.k;

class UpdateCheckCallback implements k<String> {
    final UpdateChecker checker ;

    UpdateCheckCallback(UpdateChecker checker ) {
        this.checker = checker;
    }

    @Override
    public void a(d.h<String> call, ax<String> response) {
        String result = response.b();


        if (result != null && response.a()) {
            if (result.equalsIgnoreCase("1")) {

                bb mBuilder = new bb(checker.app);
                Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appstore.example/app/com.torrolin.plazza"));
                PendingIntent pIntent = PendingIntent.getActivity(checker.app, 0, mIntent, 0);
                mBuilder.a(pIntent);
                mBuilder.a(checker.app.getString(R.string.app_name_fa))
                        .b(checker.app.getString(R.string.PlazzaUpdateNotification))
                        .a(R.mipmap.ic_launcher);


                Notification notice = mBuilder.a();

                notice.defaults |= Notification.DEFAULT_VIBRATE;

                notice.flags |= Notification.FLAG_SHOW_LIGHTS;
                notice.flags |= Notification.FLAG_AUTO_CANCEL;
                notice.ledARGB = Color.GREEN;
                notice.ledOnMS = 300;
                notice.ledOffMS = 1000;

                checker.app.notificationManager.notify(101, notice);
                Vibrator v = (Vibrator) checker.app.getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(1000);
            }
        } else {
            a(call, new Throwable("null response"));
        }




    }

    @Override
    public void a(d.h<String> call, Throwable t) {

    }


}
