/*
 * Handles the server's reply to a bookmark toggle: code 1 and code 2 each set their own bookmark
 * icon glyph and show their own toast, and anything else reports a connection error.
 */
package com.torrolin.plazza.activity;

import android.util.Log;
import android.widget.Toast;

import com.torrolin.plazza.R;
import com.torrolin.plazza.util.AppConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BookmarkCallback implements Callback<String> {

	final BookmarkClickListener outer;

	BookmarkCallback(BookmarkClickListener outer) {
		this.outer = outer;
	}

	@Override
	public void onResponse(Call<String> call, Response<String> response) {
		String boolResp = response.body();
		// equalsIgnoreCase on the literal tolerates a null body, which falls through to the error
		// toast like any other unknown code.
		if ("1".equalsIgnoreCase(boolResp)) {
			outer.outer.binding.bookmarkIcon.setText("\uf48d");
			Toast.makeText(outer.outer, outer.outer.getString(R.string.BookmarkSent), Toast.LENGTH_SHORT).show();
		} else if ("2".equalsIgnoreCase(boolResp)) {
			outer.outer.binding.bookmarkIcon.setText("\uf48c");
			Toast.makeText(outer.outer, outer.outer.getString(R.string.unBookmarkSent), Toast.LENGTH_SHORT).show();
		} else
			Toast.makeText(outer.outer, outer.outer.getString(R.string.Error_Internet), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(Call<String> call, Throwable throwable) {
		// The throwable is logged only when debug logging is on; the toast shows either way.
		if (AppConfig.debugLogging)
			Log.e("lol", throwable.toString());
		Toast.makeText(outer.outer, outer.outer.getString(R.string.Error_Internet), Toast.LENGTH_SHORT).show();
	}
}
