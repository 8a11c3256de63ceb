package com.torrolin.plazza.activity;

import android.view.View;

import com.b.a.d.d.b.b_2;
import com.b.a.h.e;

/**
 * Ends the loading state for the first gallery image.
 */
class GalleryImageRequestListener implements e<String,com.b.a.d.d.b.b_2> {

    final GalleryActivity owner;

    GalleryImageRequestListener(GalleryActivity galleryActivity) {
        owner = galleryActivity;
    }

    /**
     * Success and failure do the same thing, so the spinner never stays up after a finished load.
     */
    @Override
    public boolean a(b_2 resource, String model, com.b.a.h.b.k<b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
        //hide loading icon
        owner.binding.loading.setVisibility(View.GONE);

        //show image
        owner.binding.image.setVisibility(View.VISIBLE);
        return false;
    }

    /**
     * On failure the image view is shown anyway, possibly empty.
     */
    @Override
    public boolean a(Exception e, String model, com.b.a.h.b.k<b_2> target, boolean isFirstResource) {
        //hide loading icon
        owner.binding.loading.setVisibility(View.GONE);

        //show image
        owner.binding.image.setVisibility(View.VISIBLE);
        return false;
    }
}
