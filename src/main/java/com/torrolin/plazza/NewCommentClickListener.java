package com.torrolin.plazza;

import android.view.View;

/**
 * The header's "+" opens the new-comment dialog (dialog 1).
 */
class NewCommentClickListener implements View.OnClickListener {
	final CommentActivity activity;

	NewCommentClickListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDialog(1);
	}
}
