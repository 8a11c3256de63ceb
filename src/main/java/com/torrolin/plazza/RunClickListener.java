package com.torrolin.plazza;

import android.content.Intent;
import android.view.View;

import com.torrolin.plazza.util.util;

/**
 * Starts the installed app; a package without a launcher entry opens nothing.
 */
class RunClickListener implements View.OnClickListener {
	final NodeActivity activity;

	RunClickListener(NodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent launch = util.getLaunchIntent(activity.getPackageManager(), activity.currentNode.getName());
		if (launch != null)
			activity.startActivity(launch);
	}
}
