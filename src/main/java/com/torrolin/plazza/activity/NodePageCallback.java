package com.torrolin.plazza.activity;

import android.support.design.widget.Snackbar;

import com.torrolin.plazza.R;
import com.torrolin.plazza.model.Node;
import com.torrolin.plazza.api.RetryCallback;

import java.util.List;

/**
 * Loads categoryNodes under section 3. Unlike NodeListCallback, it has no empty-list branch:
 * bindRelatedLists gets whatever arrives.
 */
class NodePageCallback extends RetryCallback<List<Node>> {

	final AppActivity outer;

	NodePageCallback(AppActivity outer, d.h call) {
		super(call);
		this.outer = outer;
	}

	@Override
	public void a(d.h<List<Node>> call, d.ax<List<Node>> response) {
		outer.hideSection(3);
		outer.categoryNodes = response.b();
		outer.bindRelatedLists();
	}

	@Override
	public void a(d.h<List<Node>> call, Throwable throwable) {
		outer.hideSection(3);
		// Exceptions while building the snackbar are swallowed.
		try {
			outer.snackbar = Snackbar
					.make(outer.binding.relatedRoot, outer.getString(R.string.Error_Internet), Snackbar.LENGTH_LONG)
					.setAction(outer.getString(R.string.InternetErrorRetry), new RetryNodePageClickListener(this));
			outer.snackbar.a();
		} catch (Exception ignored) {
		}
	}
}
