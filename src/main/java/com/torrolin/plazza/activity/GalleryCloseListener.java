/*
 * Click handler that closes the gallery screen by calling finish on the owning GalleryActivity.
 */
package com.torrolin.plazza.activity;

import android.view.View;

class GalleryCloseListener implements View.OnClickListener {

    final GalleryActivity owner;

    GalleryCloseListener(GalleryActivity galleryActivity) {
        owner = galleryActivity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
