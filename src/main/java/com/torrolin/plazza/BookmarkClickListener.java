package com.torrolin.plazza;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.torrolin.plazza.api.ApiClient;
import com.torrolin.plazza.util.util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Toggles the node's bookmark on the server (bookmark.php, as this version's app page does). The
 * reply gives the state reached: "1" bookmarked, "2" removed, "0" a guest (no user to keep it).
 * The header icon's colour and the page's bookmark check follow it.
 */
class BookmarkClickListener implements View.OnClickListener, Callback<String> {
	final NodeActivity activity;

	BookmarkClickListener(NodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MyApp app = (MyApp) activity.getApplication();
		ApiClient.getPlazzaApi(MyApp.settings.getLang())
				.getBookmark(activity.currentNode.getNid(), app.themeId, util.getDeviceId(activity))
				.enqueue(this);
	}

	@Override
	public void onResponse(Call<String> call, Response<String> response) {
		String state = response.body();
		if ("1".equals(state) || "2".equals(state)) {
			activity.currentNode.setBookmark("1".equals(state) ? 1 : 0);
			activity.bookmarkIcon.setTextColor(Color.parseColor("1".equals(state) ? "#e74c3c" : "#FEFEFE"));
			activity.bookmarkCheck.setChecked("1".equals(state));
			Toast.makeText(activity, "1".equals(state) ? R.string.BookmarkSent : R.string.unBookmarkSent, Toast.LENGTH_SHORT).show();
		} else
			Toast.makeText(activity, R.string.RequireLogin, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(Call<String> call, Throwable t) {
		Toast.makeText(activity, R.string.Error_Internet, Toast.LENGTH_SHORT).show();
	}
}
