package com.torrolin.plazza.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Swaps the spinner for the image view once loading ends.
 */
class ImageLoadListener implements com.b.a.h.e<String, com.b.a.d.d.b.b_2> {

    final AppActivity activity;
    final ProgressBar progressBar;
    final ImageView imageView;

    ImageLoadListener(AppActivity activity, ProgressBar progressBar, ImageView imageView) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    @Override
    public boolean a(com.b.a.d.d.b.b_2 resource, String model, com.b.a.h.b.k<com.b.a.d.d.b.b_2> target, boolean isFirstResource, boolean isFromMemoryCache) {
        progressBar.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        return false;
    }

    /**
     * A failed load is handled like a success: the image view is revealed even without an image,
     * so the spinner never stays.
     */
    @Override
    public boolean a(Exception e, String model, com.b.a.h.b.k<com.b.a.d.d.b.b_2> target, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        return false;
    }
}
