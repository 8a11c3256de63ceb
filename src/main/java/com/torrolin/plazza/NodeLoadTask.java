package com.torrolin.plazza;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.torrolin.plazza.api.ApiClient;
import com.torrolin.plazza.api.NodeApi;
import com.torrolin.plazza.model.Node;

import retrofit2.Call;

/**
 * Fetches a node by its id from the store server while the front screen's progress dialog shows.
 * The node becomes the current node and the older NodeActivity opens on it. A failed reply, or
 * the server's "no match" node (nid 1), is told in a toast.
 */
class NodeLoadTask extends AsyncTask<String, Integer, Node> {
	final FrontActivity activity;

	NodeLoadTask(FrontActivity activity) {
		this.activity = activity;
	}

	/**
	 * The request for the key the task is given: here a node id.
	 */
	Call<Node> request(NodeApi api, String key) {
		return api.getNodeById(Integer.parseInt(key), 0, activity.app.themeId);
	}

	@Override
	protected void onPreExecute() {
		activity.progressDialog.setMessage(activity.getString(R.string.Checking));
		activity.progressDialog.show();
	}

	@Override
	protected Node doInBackground(String... params) {
		try {
			return request(ApiClient.getNodeApi(MyApp.settings.getLang()), params[0]).execute().body();
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(Node node) {
		activity.progressDialog.dismiss();
		if (node == null || node.nid == 1) {
			Toast.makeText(activity, activity.getString(R.string.AppNotFound), Toast.LENGTH_SHORT).show();
			return;
		}
		DataStore.setCurrentNode(DataStore.toOldNode(node));
		activity.startActivity(new Intent(activity, NodeActivity.class));
	}
}
