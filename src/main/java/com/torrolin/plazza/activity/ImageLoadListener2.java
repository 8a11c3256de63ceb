package com.torrolin.plazza.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Swaps the progress bar for the image once loading ends. Success and failure end the same way, so
 * a failed load never leaves the spinner on screen.
 */
class ImageLoadListener2 implements com.b.a.h.e<String, com.b.a.d.d.b.b_2> {
    final AppActivity activity;
    final ProgressBar progressBar;
    final ImageView imageView;

    ImageLoadListener2(AppActivity activity, ProgressBar progressBar, ImageView imageView) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    @Override
    public boolean a(com.b.a.d.d.b.b_2 resource, String model, com.b.a.h.b.k<com.b.a.d.d.b.b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // Hides the spinner first, then shows the image.
        this.progressBar.setVisibility(View.GONE);
        this.imageView.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public boolean a(Exception e, String model, com.b.a.h.b.k<com.b.a.d.d.b.b_2> target, boolean isFirstResource) {
        // On failure the image view is still shown, with whatever it held before.
        this.progressBar.setVisibility(View.GONE);
        this.imageView.setVisibility(View.VISIBLE);
        return false;
    }
}
