/*
 * Each click passes the description text and its toggle view to NodeActivity.toggleSection, which
 * does the opening or folding.
 */
package com.torrolin.plazza;

import android.view.View;

/**
 * Opens or folds the app page's description.
 */
class DescriptionToggleListener implements View.OnClickListener {
	final NodeActivity activity;

	DescriptionToggleListener(NodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toggleSection(activity.descriptionView, activity.descriptionToggle);
	}
}
