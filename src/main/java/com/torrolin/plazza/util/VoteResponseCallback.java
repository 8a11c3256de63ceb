/*
 * Handles the server's reply to a comment vote sent by CommentAdapter.sendVote. Either way it
 * first dismisses the adapter's shared progressDialog, then shows a Snackbar on the activity's
 * content view. Only a body of "1" counts as success; in that case it records myVote and raises
 * the matching count on the Comment.
 */
package com.torrolin.plazza.util;

import android.support.design.widget.Snackbar;
import android.util.Log;

import com.torrolin.plazza.R;
import com.torrolin.plazza.model.Comment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class VoteResponseCallback implements Callback<String> {
    private final CommentAdapter adapter;
    private final Comment comment;
    private final int vote;
    private final int position;

    VoteResponseCallback(CommentAdapter adapter, Comment comment, int vote, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.vote = vote;
        this.position = position;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        String resultCode = response.body();
        adapter.progressDialog.dismiss();
        // A null body, such as from an error response, makes equalsIgnoreCase return false, so it
        // takes the error branch.
        if ("1".equalsIgnoreCase(resultCode)) {
            adapter.snackbar = Snackbar.make(adapter.activity.findViewById(android.R.id.content), adapter.activity.getString(R.string.VoteSent), Snackbar.LENGTH_LONG);
            adapter.snackbar.show();

            // Updating the stored counts makes the next bind show the same number the click
            // listener already displayed, and setting myVote blocks further votes on this comment.
            comment.myVote = vote;
            if (vote > 0)
                comment.upVote++;
            else
                comment.downVote++;
            adapter.comments.set(position, comment);
        } else {
            adapter.snackbar = Snackbar.make(adapter.activity.findViewById(android.R.id.content), adapter.activity.getString(R.string.Error_Internet), Snackbar.LENGTH_LONG);
            adapter.snackbar.show();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Runs when the request could not complete, e.g. with no network; it dismisses the dialog
        // and shows the same internet-error message as a rejected vote.
        if (AppConfig.debugLogging)
            Log.e("updatechecker, error !", t.getMessage());
        adapter.progressDialog.dismiss();
        adapter.snackbar = Snackbar.make(adapter.activity.findViewById(android.R.id.content), adapter.activity.getString(R.string.Error_Internet), Snackbar.LENGTH_LONG);
        adapter.snackbar.show();
    }
}
