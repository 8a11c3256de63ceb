package com.torrolin.plazza;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A horizontal swipe turns the gallery: right to left shows the next screenshot (sliding in from
 * the right), left to right the previous one (from the left); the counter follows.
 */
class GalleryGestureListener extends GestureDetector.SimpleOnGestureListener {
	final GalleryActivity activity;

	GalleryGestureListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (Math.abs(velocityX) <= Math.abs(velocityY))
			return false;
		if (velocityX < 0) {
			activity.flipper.setInAnimation(activity.nextInAnimation);
			activity.flipper.setOutAnimation(activity.nextOutAnimation);
			activity.flipper.showNext();
		} else {
			activity.flipper.setInAnimation(activity.inAnimation);
			activity.flipper.setOutAnimation(activity.outAnimation);
			activity.flipper.showPrevious();
		}
		activity.updateCounter();
		return true;
	}
}
