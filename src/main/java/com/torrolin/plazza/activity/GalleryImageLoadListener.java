/*
 * Swaps a spinner for its image once Glide finishes a request, on success and on failure alike, so
 * the spinner never stays up after the request ends.
 */
package com.torrolin.plazza.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class GalleryImageLoadListener implements RequestListener<String, GlideDrawable> {
    final AppActivity activity;
    final ProgressBar progressBar;
    final ImageView imageView;

    GalleryImageLoadListener(AppActivity activity, ProgressBar progressBar, ImageView imageView) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        this.progressBar.setVisibility(View.GONE);
        this.imageView.setVisibility(View.VISIBLE);
        // Returning false leaves Glide to put the loaded drawable, or the error drawable on
        // failure, onto the target as usual.
        return false;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        this.progressBar.setVisibility(View.GONE);
        this.imageView.setVisibility(View.VISIBLE);
        return false;
    }
}
