package com.torrolin.plazza;

import android.view.MotionEvent;
import android.view.View;

import uk.co.senab.photoview.PhotoView;

/**
 * Hands a screenshot's touches to the gallery's swipe detector and to the PhotoView's own zoom
 * handler, which this listener replaces on the view.
 */
class GalleryTouchListener implements View.OnTouchListener {
	final GalleryActivity activity;

	GalleryTouchListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean swiped = activity.gestureDetector.onTouchEvent(event);
		return ((View.OnTouchListener) ((PhotoView) v).getIPhotoViewImplementation()).onTouch(v, event) || swiped;
	}
}
