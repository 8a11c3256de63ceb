package com.torrolin.plazza;

import android.view.View;

/**
 * Opens or folds the app page's change log section.
 */
class ChangeLogToggleListener implements View.OnClickListener {
	final NodeActivity activity;

	ChangeLogToggleListener(NodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toggleSection(activity.changeLogView, activity.changeLogToggle);
	}
}
