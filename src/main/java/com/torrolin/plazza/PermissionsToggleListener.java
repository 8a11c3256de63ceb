package com.torrolin.plazza;

import android.view.View;

/**
 * Opens or folds the app page's permissions section.
 */
class PermissionsToggleListener implements View.OnClickListener {
	final NodeActivity activity;

	PermissionsToggleListener(NodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toggleSection(activity.permissionsView, activity.permissionsToggle);
	}
}
