/*
 * Up-vote handler for one comment row. If a theme is set and the comment has no vote yet, it
 * recolours the row as upvoted, sends +1 through CommentAdapter.sendVote and shows the new count
 * at once; otherwise it asks the activity to show the login prompt.
 */
package com.torrolin.plazza.util;

import android.view.View;

import com.torrolin.plazza.R;
import com.torrolin.plazza.model.Comment;

class UpVoteClickListener implements View.OnClickListener {
    private final CommentAdapter adapter;
    private final Comment comment;
    private final CommentViewHolder holder;
    private final int position;

    UpVoteClickListener(CommentAdapter adapter, Comment comment, CommentViewHolder holder, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.app.isThemeSet()) {
            // A comment that already has a vote ignores further taps.
            if (comment.myVote == 0) {
                adapter.markUpvoted(holder);
                adapter.sendVote(comment.id, 1, position, comment);
                // Shows upVote + 1 right away, e.g. 7 becomes "8"; the stored count rises only
                // when VoteResponseCallback reports success.
                holder.upLabel.setText("" + (comment.upVote + 1));

            }
        } else {
            adapter.activity.showLogin(adapter.activity.getString(R.string.RequireLogin));
        }
    }
}
