/*
 * Handles the reply that loads the node shown by AppActivity. Both outcomes first hide section 1's
 * loading state. A good reply either ends the screen through a dialog when nid is 1 or binds the
 * details, and a failure offers a retry snackbar.
 */
package com.torrolin.plazza.activity;

import android.app.AlertDialog;
import android.support.design.widget.Snackbar;

import com.torrolin.plazza.R;
import com.torrolin.plazza.model.Node;
import com.torrolin.plazza.api.RetryCallback;

import retrofit2.Call;
import retrofit2.Response;

class AppInfoCallback extends RetryCallback<Node> {

	final AppActivity outer;

	AppInfoCallback(AppActivity outer, Call call) {
		super(call);
		this.outer = outer;
	}

	@Override
	public void onResponse(Call<Node> call, Response<Node> response) {
		outer.hideSection(1);
		// node is replaced only by a good reply, so a later retry still has the nid it asked for.
		Node reply = response.body();
		// A null body or a non-2xx status goes through RetryCallback's one-argument onFailure.
		if (reply == null || !response.isSuccessful())
			onFailure(new Throwable("null response"));
		else {
			outer.node = reply;
			if (outer.node.nid == 1) {
				//no matched node
				new AlertDialog.Builder(outer)
						.setTitle(outer.getString(R.string.Alert))
						.setMessage(outer.getString(R.string.AppNotFound))
						.setCancelable(false)
						.setNeutralButton(outer.getString(R.string.Ok), new AppNotFoundDismissListener(this))
						.show();
			} else
				outer.bindDetails();
		}
	}

	@Override
	public void onFailure(Call<Node> call, Throwable throwable) {
		outer.hideSection(1);
		// Any exception while building or showing the snackbar is swallowed, so a snackbar problem
		// does not escape the callback.
		try {
			outer.snackbar = Snackbar
					.make(outer.binding.contentRoot, outer.getString(R.string.Error_Internet), Snackbar.LENGTH_LONG)
					.setAction(outer.getString(R.string.InternetErrorRetry), new RetryAppInfoClickListener(this));
			outer.snackbar.show();
		} catch (Exception ignored) {
		}
	}

}
