package com.torrolin.plazza.activity;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.torrolin.plazza.R;
import com.torrolin.plazza.model.Node;
import com.torrolin.plazza.api.RetryCallback;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads versionNodes. hideSection(4) runs first on both outcomes, so the section's loading state
 * always ends.
 */
class NodeListCallback extends RetryCallback<List<Node>> {

	final AppActivity outer;

	NodeListCallback(AppActivity outer, Call call) {
		super(call);
		this.outer = outer;
	}

	@Override
	public void onResponse(Call<List<Node>> call, Response<List<Node>> response) {
		outer.hideSection(4);
		outer.versionNodes = response.body();
		// A missing list is reported like a failed call. An empty list shows noSimilarView
		// instead of binding anything.
		if (outer.versionNodes == null)
			onFailure(call, new Throwable("null response"));
		else if (outer.versionNodes.size() == 0) {
			outer.binding.similarLayout.setVisibility(View.GONE);
			outer.binding.noSimilarView.setVisibility(View.VISIBLE);
		} else
			outer.bindVersions();
	}

	@Override
	public void onFailure(Call<List<Node>> call, Throwable throwable) {
		outer.hideSection(4);
		// Any exception while building the snackbar is swallowed, and the failure passes silently.
		try {
			outer.snackbar = Snackbar
					.make(outer.binding.relatedRoot, outer.getString(R.string.Error_Internet), Snackbar.LENGTH_LONG)
					.setAction(outer.getString(R.string.InternetErrorRetry), new RetryNodeListClickListener(this));
			outer.snackbar.show();
		} catch (Exception ignored) {
		}
	}
}
