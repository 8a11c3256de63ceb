package com.torrolin.plazza;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

/**
 * The new-comment dialog's send button: posts the comment with its stars, one at a time
 * (isSending); an empty comment is refused.
 */
class SendCommentListener implements View.OnClickListener {
	final CommentActivity activity;
	final EditText text;
	final RatingBar score;
	final Dialog dialog;

	SendCommentListener(CommentActivity activity, EditText text, RatingBar score, Dialog dialog) {
		this.activity = activity;
		this.text = text;
		this.score = score;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (!activity.isSending)
			activity.isSending = CommentPostCallback.send(activity, dialog, activity.currentNode, text.getText().toString(), score.getRating());
	}
}
