/*
 * Opens an email app addressed to the node's producerEmail, or does nothing if there is no
 * address.
 */
package com.torrolin.plazza.activity;

import android.content.Intent;
import android.view.View;

class AppEmailClickListener implements View.OnClickListener {
    final AppActivity activity;

    AppEmailClickListener(AppActivity appActivity) {
        activity = appActivity;
    }

    @Override
    public void onClick(View view) {
        // A null or empty producerEmail skips the intent entirely.
        if (activity.node.producerEmail != null) {
            if (!activity.node.producerEmail.equalsIgnoreCase("")) {
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    // EXTRA_EMAIL takes an array of addresses; only the one producer address is
                    // put in it.
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{activity.node.producerEmail});
                    intent.setType("message/rfc822");
                    // Any failure to start the activity, such as no app handling the send, is
                    // caught and ignored.
                    activity.startActivity(intent);
                } catch (Exception e) {
                }
            }
        }
    }
}
