package com.torrolin.plazza;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.torrolin.model.Comment;

/**
 * A tapped comment of the app page's or the comments screen's list shows its whole text with its
 * writer's name.
 */
class CommentItemClickListener implements AdapterView.OnItemClickListener {
	final Activity activity;

	CommentItemClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Comment comment = (Comment) parent.getItemAtPosition(position);
		Toast.makeText(activity, comment.getName() + ":\n" + comment.getBody(), Toast.LENGTH_LONG).show();
	}
}
