package com.torrolin.plazza;

import android.view.View;

/**
 * The gallery header's button closes the gallery.
 */
class GalleryPrimaryButtonListener implements View.OnClickListener {
	final GalleryActivity activity;

	GalleryPrimaryButtonListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
