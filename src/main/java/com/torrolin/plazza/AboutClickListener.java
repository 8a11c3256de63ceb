package com.torrolin.plazza;

import android.content.Intent;
import android.view.View;

/**
 * The drawer header's About container: opens the older about screen.
 */
class AboutClickListener implements View.OnClickListener {
	final FrontActivity activity;

	AboutClickListener(FrontActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, AboutActivity.class));
	}
}
