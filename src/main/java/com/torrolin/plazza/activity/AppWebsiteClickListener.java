/*
 * Opens the producer's website in a browser, adding a scheme when the stored address lacks one.
 */
package com.torrolin.plazza.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AppWebsiteClickListener implements View.OnClickListener {
    final AppActivity activity;

    AppWebsiteClickListener(AppActivity appActivity) {
        activity = appActivity;
    }

    @Override
    public void onClick(View view) {
        // A null or empty producerWeb does nothing.
        if (activity.node.producerWeb != null) {
            if (!activity.node.producerWeb.equalsIgnoreCase("")) {
                try {
                    String str = "";
                    if (!activity.node.producerWeb.toLowerCase().startsWith("http://") && !activity.node.producerWeb.toLowerCase().startsWith("https://")) {
                        str = "http://";
                    }
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str + activity.node.producerWeb).normalizeScheme()));
                } catch (Exception e) {
                }
            }
        }
    }
}
