/*
 * Closes the rating dialog it was built with, posting nothing.
 */
package com.torrolin.plazza;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the rating dialog without sending.
 */
class RatingCancelListener implements View.OnClickListener {
	final NodeActivity activity;
	final Dialog dialog;

	RatingCancelListener(NodeActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Only this dialog closes; the node page stays open underneath.
		dialog.dismiss();
	}
}
