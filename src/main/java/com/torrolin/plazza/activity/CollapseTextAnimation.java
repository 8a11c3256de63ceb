/*
 * Animation that sets the TextView to at most three lines, stores 3 as its tag and requests layout
 * on every frame, ignoring interpolatedTime; willChangeBounds returns true because the view's
 * bounds change.
 */
package com.torrolin.plazza.activity;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

class CollapseTextAnimation extends Animation {

	final AppActivity activity;
	final TextView textView;

	CollapseTextAnimation(AppActivity activity, TextView textView) {
		this.activity = activity;
		this.textView = textView;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		textView.setMaxLines(3);
		textView.setTag(3);
		textView.requestLayout();
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
