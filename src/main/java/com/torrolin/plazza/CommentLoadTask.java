package com.torrolin.plazza;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.torrolin.plazza.api.ApiClient;
import com.torrolin.plazza.model.Comment;
import com.torrolin.util.CommentListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one page of the current node's comments (comment.php, 10 a page) into the comments
 * screen's list; page "1" starts the list again. The footer shows while the page loads, and a
 * page shorter than 10 is the last.
 */
class CommentLoadTask extends AsyncTask<String, Void, List<Comment>> {
	final CommentActivity activity;
	int page;

	CommentLoadTask(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.isBusy = true;
		activity.footerLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected List<Comment> doInBackground(String... params) {
		page = Integer.parseInt(params[0]);
		MyApp app = (MyApp) activity.getApplication();
		try {
			return ApiClient.getNodeApi(MyApp.settings.getLang())
					.getComments(activity.currentNode.getNid(), page, app.themeId).execute().body();
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(List<Comment> result) {
		activity.isBusy = false;
		activity.footerLayout.setVisibility(View.GONE);
		if (result == null) {
			Toast.makeText(activity, R.string.Error_Internet, Toast.LENGTH_SHORT).show();
			return;
		}
		if (page == 1) {
			activity.comments = new ArrayList<com.torrolin.model.Comment>();
			activity.commentAdapter = new CommentListAdapter(activity, activity.comments);
			activity.commentList.setAdapter(activity.commentAdapter);
		}
		activity.page = page;
		activity.commentsLoaded = result.size() < 10;
		activity.commentAdapter.addAll(result);
	}
}
