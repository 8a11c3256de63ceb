/*
 * Appends each further page of comments to AppActivity's list and tells the adapter to redraw;
 * paging state lives in the activity's loading, loaded and commentPage fields, which
 * CommentScrollListener also reads.
 */
package com.torrolin.plazza.activity;

import android.widget.Toast;

import com.torrolin.plazza.model.Comment;
import com.torrolin.plazza.api.RetryCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

class CommentPageCallback extends RetryCallback<List<Comment>> {

	final AppActivity outer;

	CommentPageCallback(AppActivity outer, Call call) {
		super(call);
		this.outer = outer;
	}

	@Override
	public void onResponse(Call<List<Comment>> call, Response<List<Comment>> response) {
		// loading is cleared on both outcomes, which lets the scroll listener ask for a page
		// again.
		outer.loading = false;
		List<Comment> newComments = response.body();
		// A missing list is reported like a failed call.
		if (newComments == null) {
			onFailure(call, new Throwable("null response"));
			return;
		}
		// Fewer than 10 comments marks the end of paging; that last, short page is still added.
		if (newComments.size() < 10)
			outer.loaded = true;
		else
			outer.commentPage++;
		if (outer.comments == null)
			outer.comments = new ArrayList<>();
		outer.comments.addAll(newComments);
		outer.commentAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(Call<List<Comment>> call, Throwable throwable) {
		outer.loading = false;
		// A new toast is shown only when none is on screen, so repeated failures while scrolling
		// do not stack toasts; the text is hard-coded rather than taken from resources.
		if (outer.toast == null || !outer.toast.getView().isShown()) {
			outer.toast = Toast.makeText(outer, "به اینترنت متصل نمی باشید", Toast.LENGTH_SHORT);
			outer.toast.show();
		}
	}
}
