/*
 * Glide listener for a trailer thumbnail: whether the image loads or fails, it hides the progress
 * bar and shows the image view.
 */
package com.torrolin.plazza.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class TrailerThumbLoadListener implements RequestListener<String, GlideDrawable> {

    final AppActivity activity;
    final ProgressBar progressBar;
    final ImageView imageView;

    TrailerThumbLoadListener(AppActivity activity, ProgressBar progressBar, ImageView imageView) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFirstResource, boolean isFromMemoryCache) {
        progressBar.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        // Returning false lets Glide go on and set the drawable on the target itself.
        return false;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        // Returning false here too leaves Glide's normal failure handling in place, and the image
        // view is shown even when the load fails.
        return false;
    }
}
