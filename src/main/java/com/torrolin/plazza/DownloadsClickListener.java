package com.torrolin.plazza;

import android.content.Intent;
import android.view.View;

/**
 * The drawer header's Downloads container: opens the older download list.
 */
class DownloadsClickListener implements View.OnClickListener {
	final FrontActivity activity;

	DownloadsClickListener(FrontActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, DownloadActivity.class));
	}
}
