package com.torrolin.plazza;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.widget.Toast;

import com.torrolin.model.Node;
import com.torrolin.plazza.api.ApiClient;
import com.torrolin.plazza.util.util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts a comment with its rating for the older app page's rating dialog and the comments
 * screen's new-comment dialog (newcmt.php, as this version's comment dialog does). An empty text
 * is refused before anything is sent. The server answers "1" when the comment is stored, "0" for a
 * guest; the dialog closes on "1".
 */
class CommentPostCallback implements Callback<String> {
	final Activity activity;
	final Dialog dialog;

	CommentPostCallback(Activity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	/**
	 * Returns false, with a message, when the text is empty and nothing is sent.
	 */
	static boolean send(Activity activity, Dialog dialog, Node node, String text, float rating) {
		if (text.trim().isEmpty()) {
			Toast.makeText(activity, R.string.Required, Toast.LENGTH_SHORT).show();
			return false;
		}
		MyApp app = (MyApp) activity.getApplication();
		ApiClient.getPlazzaApi(MyApp.settings.getLang())
				.postComment(node.getNid(), text, "" + rating, util.getDeviceId(activity),
						util.getVersionName(activity.getPackageManager(), activity.getPackageName()),
						util.getNetworkType(activity), util.getDeviceName(), "" + Build.VERSION.SDK_INT,
						node.getVersion(), DataStore.getInstalledVersion(node.getName()), app.themeId)
				.enqueue(new CommentPostCallback(activity, dialog));
		return true;
	}

	@Override
	public void onResponse(Call<String> call, Response<String> response) {
		if (activity instanceof CommentActivity)
			((CommentActivity) activity).isSending = false;
		if ("1".equals(response.body())) {
			dialog.dismiss();
			Toast.makeText(activity, R.string.NewCommentSent, Toast.LENGTH_SHORT).show();
			if (activity instanceof CommentActivity)
				util.executeTask(new CommentLoadTask((CommentActivity) activity), "1");
		} else
			Toast.makeText(activity, R.string.RequireLogin, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(Call<String> call, Throwable t) {
		if (activity instanceof CommentActivity)
			((CommentActivity) activity).isSending = false;
		Toast.makeText(activity, R.string.Error_Internet, Toast.LENGTH_SHORT).show();
	}
}
