/*
 * Opens GalleryActivity at the tapped image. The extras carry the image's position as "i", the
 * activity's node as "node" and a "type" of 1.
 */
package com.torrolin.plazza.activity;

import android.content.Intent;
import android.view.View;

class GalleryImageClickListener implements View.OnClickListener {
    final AppActivity activity;
    final int position;

    GalleryImageClickListener(AppActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, GalleryActivity.class);
        intent.putExtra("i", this.position);
        intent.putExtra("node", this.activity.node);
        intent.putExtra("type", 1);
        this.activity.startActivity(intent);
    }
}
