/*
 * Handles the reply for AppActivity's related node list. Both outcomes hide section 3. A reply
 * stores its body in categoryNodes and calls bindRelatedLists, and a failure shows a snackbar on
 * relatedRoot whose retry calls loadRelatedNodes.
 */
package com.torrolin.plazza.activity;

import android.support.design.widget.Snackbar;

import com.torrolin.plazza.R;
import com.torrolin.plazza.model.Node;
import com.torrolin.plazza.api.RetryCallback;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

class NodePageCallback extends RetryCallback<List<Node>> {

	final AppActivity outer;

	NodePageCallback(AppActivity outer, Call call) {
		super(call);
		this.outer = outer;
	}

	@Override
	public void onResponse(Call<List<Node>> call, Response<List<Node>> response) {
		outer.hideSection(3);
		outer.categoryNodes = response.body();
		outer.bindRelatedLists();
	}

	@Override
	public void onFailure(Call<List<Node>> call, Throwable throwable) {
		outer.hideSection(3);
		// Exceptions from building or showing the snackbar are swallowed.
		try {
			outer.snackbar = Snackbar
					.make(outer.binding.relatedRoot, outer.getString(R.string.Error_Internet), Snackbar.LENGTH_LONG)
					.setAction(outer.getString(R.string.InternetErrorRetry), new RetryNodePageClickListener(this));
			outer.snackbar.show();
		} catch (Exception ignored) {
		}
	}
}
