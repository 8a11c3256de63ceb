package com.torrolin.plazza;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

/**
 * The rating dialog's send button: posts the review with its stars (an empty review is refused).
 */
class RatingSubmitListener implements View.OnClickListener {
	final NodeActivity activity;
	final EditText review;
	final RatingBar rating;
	final Dialog dialog;

	RatingSubmitListener(NodeActivity activity, EditText review, RatingBar rating, Dialog dialog) {
		this.activity = activity;
		this.review = review;
		this.rating = rating;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		CommentPostCallback.send(activity, dialog, activity.currentNode, review.getText().toString(), rating.getRating());
	}
}
