/*
 * Glide listener for images loaded by GalleryNextListener; it reaches the activity's views through
 * owner.owner and, whether the load succeeds or fails, hides the loading view and shows the image
 * view.
 */
package com.torrolin.plazza.activity;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class GalleryNextRequestListener implements RequestListener<String,GlideDrawable> {

    final GalleryNextListener owner;

    GalleryNextRequestListener(GalleryNextListener galleryNextListener) {
        owner = galleryNextListener;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        owner.owner.binding.loading.setVisibility(View.GONE);
        owner.owner.binding.image.setVisibility(View.VISIBLE);
        // False lets Glide set the drawable on the target as usual.
        return false;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        owner.owner.binding.loading.setVisibility(View.GONE);
        owner.owner.binding.image.setVisibility(View.VISIBLE);
        // False keeps Glide's default failure handling for the target.
        return false;
    }
}
