/*
 * Moves the gallery to the previous image, wrapping from the first to the last, and loads it into
 * the image view while the loading view is shown.
 */
package com.torrolin.plazza.activity;

import android.view.View;

import com.bumptech.glide.Glide;
import com.torrolin.plazza.util.AppConfig;

class GalleryPreviousListener implements View.OnClickListener {

    final GalleryActivity owner;

    GalleryPreviousListener(GalleryActivity galleryActivity) {
        owner = galleryActivity;
    }

    @Override
    public void onClick(View v) {
        // With imgCount() of 3, position 0 becomes 2; other positions step down by one.
        if (owner.position == 0)
            owner.position = owner.node.imgCount() - 1;
        else
            owner.position--;
        owner.url = AppConfig.getImageUrl(owner.node.getImg(owner.position), 2);

        owner.binding.loading.setVisibility(View.VISIBLE);
        Glide
                .with(owner)
                .load(owner.url)
                .listener(new GalleryPreviousRequestListener(this))
                .centerCrop()
                .into(owner.binding.image);
    }
}
