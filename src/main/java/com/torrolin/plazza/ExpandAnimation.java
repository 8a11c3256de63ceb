package com.torrolin.plazza;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

/**
 * Opens a folded section of the app page: all lines, and the tag records the line count, which
 * toggleSection reads (3 = folded).
 */
class ExpandAnimation extends Animation {
	final NodeActivity activity;
	final TextView content;
	final int lines;

	ExpandAnimation(NodeActivity activity, TextView content) {
		this(activity, content, Integer.MAX_VALUE);
	}

	ExpandAnimation(NodeActivity activity, TextView content, int lines) {
		this.activity = activity;
		this.content = content;
		this.lines = lines;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		content.setMaxLines(lines);
		content.setTag(lines);
		content.requestLayout();
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
