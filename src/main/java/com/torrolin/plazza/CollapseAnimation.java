package com.torrolin.plazza;

import android.widget.TextView;

/**
 * Folds a section of the app page back to 3 lines.
 */
class CollapseAnimation extends ExpandAnimation {

	CollapseAnimation(NodeActivity activity, TextView content) {
		super(activity, content, 3);
	}
}
