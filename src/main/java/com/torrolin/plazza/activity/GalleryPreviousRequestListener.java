package com.torrolin.plazza.activity;

import android.view.View;

import com.b.a.d.d.b.b_2;
import com.b.a.h.e;

/**
 * Hides the spinner and shows the image when a previous-image load ends.
 */
class GalleryPreviousRequestListener implements e<String,com.b.a.d.d.b.b_2> {

    final GalleryPreviousListener owner;

    GalleryPreviousRequestListener(GalleryPreviousListener galleryPreviousListener) {
        owner = galleryPreviousListener;
    }

    /**
     * Success and failure do the same thing, so the spinner never stays up after a finished load.
     */
    @Override
    public boolean a(b_2 resource, String model, com.b.a.h.b.k<b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
        owner.owner.binding.loading.setVisibility(View.GONE);
        owner.owner.binding.image.setVisibility(View.VISIBLE);
        return false;
    }

    /**
     * On failure the image view is shown anyway, still holding whatever it showed before.
     */
    @Override
    public boolean a(Exception e, String model, com.b.a.h.b.k<b_2> target, boolean isFirstResource) {
        owner.owner.binding.loading.setVisibility(View.GONE);
        owner.owner.binding.image.setVisibility(View.VISIBLE);
        return false;
    }
}
