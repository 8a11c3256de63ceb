package com.torrolin.plazza;

import android.view.View;

/**
 * The comment button opens the rating dialog (dialog 1), where the user rates the app and writes
 * a review.
 */
class CommentClickListener implements View.OnClickListener {
	final NodeActivity activity;

	CommentClickListener(NodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDialog(1);
	}
}
