/*
 * Keeps the dialog it was built with and dismisses it on click, so the typed comment is dropped
 * and nothing is posted.
 */
package com.torrolin.plazza;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the new-comment dialog without sending.
 */
class CancelCommentListener implements View.OnClickListener {
	final CommentActivity activity;
	final Dialog dialog;

	CancelCommentListener(CommentActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
