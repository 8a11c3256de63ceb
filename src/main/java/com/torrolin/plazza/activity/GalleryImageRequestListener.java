/*
 * Glide listener for a gallery image load: on success and on failure alike it hides the loading
 * view and shows the image view, so the spinner is removed either way.
 */
package com.torrolin.plazza.activity;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class GalleryImageRequestListener implements RequestListener<String,GlideDrawable> {

    final GalleryActivity owner;

    GalleryImageRequestListener(GalleryActivity galleryActivity) {
        owner = galleryActivity;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        //hide loading icon
        owner.binding.loading.setVisibility(View.GONE);

        //show image
        owner.binding.image.setVisibility(View.VISIBLE);
        // Returning false lets Glide go on and put the loaded drawable into the target itself.
        return false;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        //hide loading icon
        owner.binding.loading.setVisibility(View.GONE);

        //show image
        owner.binding.image.setVisibility(View.VISIBLE);
        // False here lets Glide apply its normal failure handling to the target.
        return false;
    }
}
