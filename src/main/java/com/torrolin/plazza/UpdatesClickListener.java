package com.torrolin.plazza;

import android.content.Intent;
import android.view.View;

/**
 * The drawer header's Updates container: opens the older update list.
 */
class UpdatesClickListener implements View.OnClickListener {
	final FrontActivity activity;

	UpdatesClickListener(FrontActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, UpdateActivity.class));
	}
}
