/*
 * Handles the first page of comments for AppActivity. Both outcomes clear the loading flag and
 * hide section 2. A good reply resets paging, installs the scroll listener that requests later
 * pages and binds a new CommentAdapter; a failure shows the empty view and a retry snackbar.
 */
package com.torrolin.plazza.activity;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.torrolin.plazza.R;
import com.torrolin.plazza.model.Comment;
import com.torrolin.plazza.api.RetryCallback;
import com.torrolin.plazza.util.CommentAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

class CommentListCallback extends RetryCallback<List<Comment>> {

	final AppActivity outer;

	CommentListCallback(AppActivity outer, Call call) {
		super(call);
		this.outer = outer;
	}

	@Override
	public void onResponse(Call<List<Comment>> call, Response<List<Comment>> response) {
		outer.loading = false;
		outer.hideSection(2);
		outer.binding.commentsList.setVisibility(View.VISIBLE);
		outer.binding.noCommentsView.setVisibility(View.GONE);
		// comments takes the body before the check, so after a bad reply it holds that body rather
		// than the earlier list.
		outer.comments = response.body();
		if (outer.comments == null || !response.isSuccessful()) {
			onFailure(new Throwable("null response"));
		} else {
			// Page 1 is in hand, so the next request is page 2; a first page of fewer than 10
			// comments, such as 7, marks paging done at once.
			outer.commentPage = 2;
			if (outer.comments.size() < 10)
				outer.loaded = true;
			// An empty page hides the list and shows noCommentsView, undoing the two visibility
			// lines above.
			if (outer.comments.size() == 0) {
				outer.binding.commentsList.setVisibility(View.GONE);
				outer.binding.noCommentsView.setVisibility(View.VISIBLE);
			}
			outer.binding.scrollView.setOnScrollChangeListener(new CommentScrollListener(this));
			outer.commentAdapter = new CommentAdapter(outer, outer.comments);
			outer.binding.commentsList.setAdapter(outer.commentAdapter);
		}
	}

	@Override
	public void onFailure(Call<List<Comment>> call, Throwable throwable) {
		outer.loading = false;
		outer.hideSection(2);
		outer.binding.commentsList.setVisibility(View.GONE);
		outer.binding.noCommentsView.setVisibility(View.VISIBLE);
		try {
			outer.snackbar = Snackbar
					.make(outer.binding.contentRoot, outer.getString(R.string.Error_Internet), Snackbar.LENGTH_LONG)
					.setAction(outer.getString(R.string.InternetErrorRetry), new RetryCommentClickListener(this));
			outer.snackbar.show();
		} catch (Exception ignored) {
		}
	}
}
