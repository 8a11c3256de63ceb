package com.torrolin.plazza;

import android.content.Intent;
import android.view.View;

/**
 * Option button 1: the older comments screen with all the comments of the current node.
 */
class CommentsOptionListener implements View.OnClickListener {
	final NodeActivity activity;

	CommentsOptionListener(NodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, CommentActivity.class));
	}
}
