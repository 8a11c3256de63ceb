/*
 * Moves the gallery to the next image, wrapping from the last back to the first, and loads it into
 * the image view with a loading indicator.
 */
package com.torrolin.plazza.activity;

import android.view.View;

import com.bumptech.glide.Glide;
import com.torrolin.plazza.util.AppConfig;

class GalleryNextListener implements View.OnClickListener {

    final GalleryActivity owner;

    GalleryNextListener(GalleryActivity galleryActivity) {
        owner = galleryActivity;
    }

    @Override
    public void onClick(View v) {
        // With imgCount() of 3, position 2 becomes 0 and any lower position steps up by one.
        if (owner.position < owner.node.imgCount() - 1)
            owner.position++;
        else
            owner.position = 0;
        owner.url = AppConfig.getImageUrl(owner.node.getImg(owner.position), 2);

        owner.binding.loading.setVisibility(View.VISIBLE);
        Glide
                .with(owner)
                .load(owner.url)
                .listener(new GalleryNextRequestListener(this))
                .centerCrop()
                .into(owner.binding.image);
    }
}
