package com.torrolin.plazza.activity;

import android.app.AlertDialog;
import android.support.design.widget.Snackbar;

import com.torrolin.plazza.R;
import com.torrolin.plazza.model.Node;
import com.torrolin.plazza.api.RetryCallback;

/**
 * Loads outer.node. hideSection(1) ends the loading state on both outcomes.
 */
class AppInfoCallback extends RetryCallback<Node> {

	final AppActivity outer;

	AppInfoCallback(AppActivity outer, d.h call) {
		super(call);
		this.outer = outer;
	}

	@Override
	public void a(d.h<Node> call, d.ax<Node> response) {
		outer.hideSection(1);
		// node is replaced before the check, so a failed reply leaves it null.
		outer.node = response.b();
		if (outer.node == null || !response.a())
			onFailure(new Throwable("null response"));
		else {
			// The dialog cannot be cancelled, so OK, which finishes AppActivity, is the only way
			// out.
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
	public void a(d.h<Node> call, Throwable throwable) {
		outer.hideSection(1);
		try {
			outer.snackbar = Snackbar
					.make(outer.binding.contentRoot, outer.getString(R.string.Error_Internet), Snackbar.LENGTH_LONG)
					.setAction(outer.getString(R.string.InternetErrorRetry), new RetryAppInfoClickListener(this));
			outer.snackbar.a();
		} catch (Exception ignored) {
		}
	}

}
