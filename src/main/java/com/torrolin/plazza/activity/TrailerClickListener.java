package com.torrolin.plazza.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens GalleryActivity on the trailer's video url, with type 2 as a fixed extra.
 */
class TrailerClickListener implements View.OnClickListener {

    final AppActivity activity;
    final String url;

    TrailerClickListener(AppActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, GalleryActivity.class);
        i.putExtra("url", url);
        i.putExtra("type", 2);
        activity.startActivity(i);
    }
}
