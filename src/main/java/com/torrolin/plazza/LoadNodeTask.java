package com.torrolin.plazza;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.torrolin.plazza.api.ApiClient;
import com.torrolin.plazza.model.Comment;
import com.torrolin.plazza.model.Node;
import com.torrolin.util.CommentListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the whole node of the app page from the server (snodebyid.php) with the first page of its
 * comments (comment.php), keeps its details in app.tempData (FrontActivity finds it there, the
 * bought and bookmarked lists take their ids from there), then shows the page: the node becomes
 * the current one and fillDetails fills the views. A failed request leaves the loading panel with an error message.
 */
class LoadNodeTask extends AsyncTask<String, Void, Boolean> {
	final NodeActivity activity;
	Node node;
	List<Comment> comments;

	LoadNodeTask(NodeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.showLoadingOverlay();
	}

	@Override
	protected Boolean doInBackground(String... params) {
		MyApp app = (MyApp) activity.getApplication();
		int nid = activity.currentNode.getNid();
		try {
			node = ApiClient.getNodeApi(MyApp.settings.getLang()).getNodeById(nid, 0, app.themeId).execute().body();
			comments = ApiClient.getNodeApi(MyApp.settings.getLang()).getComments(nid, 1, app.themeId).execute().body();
			if (node != null)
				app.tempData.create(node);
		} catch (Exception e) {
			return false;
		}
		return node != null && comments != null;
	}

	@Override
	protected void onPostExecute(Boolean loaded) {
		if (!loaded) {
			Toast.makeText(activity, R.string.Error_Internet, Toast.LENGTH_SHORT).show();
			return;
		}
		activity.currentNode = DataStore.toOldNode(node);
		DataStore.setCurrentNode(activity.currentNode);
		activity.comments = new ArrayList<com.torrolin.model.Comment>();
		activity.commentAdapter = new CommentListAdapter(activity, activity.comments);
		activity.commentAdapter.addAll(comments);
		activity.commentList.setAdapter(activity.commentAdapter);
		activity.mainContent.setVisibility(View.VISIBLE);
		activity.hideLoadingOverlay();
		activity.fillDetails();
		activity.hasLoaded = true;
		activity.loadState = 1;
	}
}
