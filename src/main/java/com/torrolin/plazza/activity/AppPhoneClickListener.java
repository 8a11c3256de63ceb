package com.torrolin.plazza.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AppPhoneClickListener implements View.OnClickListener {
    final AppActivity activity;

    AppPhoneClickListener(AppActivity appActivity) {
        activity = appActivity;
    }

    @Override
    public void onClick(View view) {
        // A null or empty producerTel does nothing. It splits on space or comma, so "111,222"
        // dials tel:111 and "021-1234567" dials the whole number. Start failures are ignored.
        if (activity.node.producerTel != null) {
            if (!activity.node.producerTel.equalsIgnoreCase("")) {
                try {
                    // Dial only the first of the listed numbers
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("tel:" + activity.node.producerTel.split("\\s|,")[0].trim())));
                } catch (Exception e) {
                }
            }
        }
    }
}
