/*
 * Checks the comment text when send is pressed and, if it passes, asks the fragment to post it
 * with the current rating.
 */
package com.torrolin.plazza.dialog;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.torrolin.plazza.R;

class CommentSendListener implements View.OnClickListener {
    final CommentDialogFragment owner;
    final EditText body;
    final TextInputLayout bodyLayout;
    final RatingBar vote;
    CommentSendListener(CommentDialogFragment owner, EditText body, TextInputLayout bodyLayout, RatingBar vote) {
        this.owner = owner;
        this.body = body;
        this.bodyLayout = bodyLayout;
        this.vote = vote;
    }
    @Override
    public void onClick(View v) {
        if (body.getText().toString().trim().length() == 0) {
            bodyLayout.setError(owner.getActivity().getString(R.string.Required));
        } else {
            bodyLayout.setError("");
            // Length is measured after trimming, so "  abcd  " counts as 4 characters and is
            // rejected. The text sent below keeps its spaces.
            if (body.getText().toString().trim().length() < 5) {
                bodyLayout.setError(owner.getActivity().getString(R.string.Error_MinimumLength));
            } else {
                bodyLayout.setError("");
                // The float rating becomes text through string concatenation, so 3.5 stars is sent
                // as "3.5" and 4 stars as "4.0".
                owner.sendComment((owner.node.nid), body.getText().toString(), ""+vote.getRating(), owner.dialog);
            }
        }
    }
}
