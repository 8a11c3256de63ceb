/*
 * Animation that lifts the TextView's line limit to Integer.MAX_VALUE, mirrors that value in its
 * tag and requests layout each frame; interpolatedTime is not read, so the text expands in one
 * step.
 */
package com.torrolin.plazza.activity;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

class ExpandTextAnimation extends Animation {

	final AppActivity activity;
	final TextView textView;

	ExpandTextAnimation(AppActivity activity, TextView textView) {
		this.activity = activity;
		this.textView = textView;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		textView.setMaxLines(Integer.MAX_VALUE);
		textView.setTag(Integer.MAX_VALUE);
		textView.requestLayout();
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
