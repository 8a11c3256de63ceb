/*
 * Retry action of the comment-list snackbar: dismisses the activity's current snackbar, then
 * reloads the first page through loadComments.
 */
package com.torrolin.plazza.activity;

import android.view.View;

class RetryCommentClickListener implements View.OnClickListener {

    final CommentListCallback outer;

    RetryCommentClickListener(CommentListCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        outer.outer.snackbar.dismiss();
        outer.outer.loadComments();
    }
}
