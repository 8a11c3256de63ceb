/*
 * Lists Comment items in row_cmt rows and handles voting on them. bindComment fills the texts,
 * rating and vote counts, shows the version and device-info blocks only when they have data,
 * colours the vote controls by comment.myVote, and attaches UpVoteClickListener and
 * DownVoteClickListener. Those listeners recolour at once and call sendVote, which shows
 * progressDialog and enqueues the request. VoteResponseCallback then dismisses that same dialog
 * and, on success, updates the Comment. The progressDialog and snackbar fields are shared with the
 * callback, so sendVote must set the dialog before the callback runs.
 */
package com.torrolin.plazza.util;

import android.app.ProgressDialog;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrolin.plazza.MyApp;
import com.torrolin.plazza.R;
import com.torrolin.plazza.activity.BaseActivity;
import com.torrolin.plazza.api.ApiClient;
import com.torrolin.plazza.model.Comment;

import java.util.Date;
import java.util.List;

import retrofit2.Call;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    MyApp app;
    BaseActivity activity;
    Snackbar snackbar;
    List<Comment> comments;
    /**
     * Replaced on each sendVote call; the callback dismisses whichever dialog this field holds
     * when the response arrives.
     */
    ProgressDialog progressDialog;


    public CommentAdapter(BaseActivity activity, List<Comment> data) {
        this.app = (MyApp) activity.getApplicationContext();
        this.comments = data;
        this.activity = activity;


    }

    @Override
    public int getItemCount() {
        return this.comments.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    /**
     * The request carries the comment id, the vote (+1 from the up listener, -1 from the down
     * listener) and app.themeId, on an API client chosen by the language setting.
     */
    void sendVote(int comment, int vote, int position, Comment cmt) {
        Call<String> call = ApiClient.getPlazzaApi(app.settings.getLang()).getVote(comment, vote, app.themeId);
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.Sending));
        // The dialog is assigned and shown before enqueue, so the callback always finds a dialog
        // to dismiss.
        progressDialog.show();
        call.enqueue(new VoteResponseCallback(this, cmt, vote, position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindComment((CommentViewHolder) holder, position);
    }

    /**
     * Each of the three colour states sets all four vote views, so a recycled holder keeps no
     * colour from the comment it showed before.
     */
    void markUpvoted(CommentViewHolder cmtHolder) {
        cmtHolder.upCount.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        cmtHolder.upLabel.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        cmtHolder.downCount.setTextColor(ContextCompat.getColor(activity, R.color.Detail));
        cmtHolder.downLabel.setTextColor(ContextCompat.getColor(activity, R.color.Detail));
    }

    void markDownvoted(CommentViewHolder cmtHolder) {
        cmtHolder.upCount.setTextColor(ContextCompat.getColor(activity, R.color.Detail));
        cmtHolder.upLabel.setTextColor(ContextCompat.getColor(activity, R.color.Detail));
        cmtHolder.downCount.setTextColor(ContextCompat.getColor(activity, R.color.ErrorText));
        cmtHolder.downLabel.setTextColor(ContextCompat.getColor(activity, R.color.ErrorText));
    }

    void markNeutral(CommentViewHolder cmtHolder) {
        cmtHolder.upCount.setTextColor(ContextCompat.getColor(activity, R.color.Detail));
        cmtHolder.upLabel.setTextColor(ContextCompat.getColor(activity, R.color.Detail));
        cmtHolder.downCount.setTextColor(ContextCompat.getColor(activity, R.color.Detail));
        cmtHolder.downLabel.setTextColor(ContextCompat.getColor(activity, R.color.Detail));

    }


    public void bindComment(CommentViewHolder cmtHolder, int position) {
        if (AppConfig.debugLogging)
            Log.w("plazza cmtadapter", "onBindViewHolder " + position);
        Comment comment = this.comments.get(position);

        // Fonts are set on every bind because bindComment receives recycled holders.
        cmtHolder.upCount.setTypeface(util.getIonIconFont(activity));
        cmtHolder.downCount.setTypeface(util.getIonIconFont(activity));
        cmtHolder.avatarText.setTypeface(util.getIonIconFont(activity));
        cmtHolder.nameText.setText(comment.name);
        cmtHolder.bodyText.setText(comment.body);

        cmtHolder.ratingBar.setRating(comment.vote);

        cmtHolder.upLabel.setText("" + comment.upVote);
        // A positive down count gets a minus sign, e.g. 4 shows as "-4"; zero shows as "0".
        cmtHolder.downLabel.setText(comment.downVote > 0 ? ("-" + comment.downVote) : "" + comment.downVote);
        // comment.date holds seconds since the epoch as text, so it is multiplied by 1000 to
        // subtract from the current time in milliseconds, e.g. "1000" becomes 1,000,000 ms.
        // Long.parseLong throws NumberFormatException on non-numeric text.
        cmtHolder.dateText.setText(TimeFormatter.formatElapsedTime(new Date().getTime() - (Long.parseLong(comment.date) * 1000), Long.parseLong(comment.date)));

        // An empty version hides the version block; both branches set visibility so recycled rows
        // do not keep the previous state.
        if (!comment.version.equalsIgnoreCase("")) {
            cmtHolder.versionLayout.setVisibility(View.VISIBLE);
            cmtHolder.versionText.setText(comment.version);
        } else {
            cmtHolder.versionLayout.setVisibility(View.GONE);
        }


        // The plazza text alone decides whether the whole info block, including the net and gadget
        // texts, is shown.
        if (!comment.plazza.equalsIgnoreCase("")) {
            cmtHolder.infoLayout.setVisibility(View.VISIBLE);
            cmtHolder.plazzaText.setText(comment.plazza);
            cmtHolder.netText.setText(comment.net);
            cmtHolder.gadgetText.setText(comment.gadget);
        } else {
            cmtHolder.infoLayout.setVisibility(View.GONE);

        }

        // The sign of myVote selects the colour state: positive is upvoted, negative is downvoted,
        // and zero is neutral.
        if (comment.myVote > 0)
            markUpvoted(cmtHolder);
        else if (comment.myVote < 0)
            markDownvoted(cmtHolder);
        else
            markNeutral(cmtHolder);

        // Each listener captures this bind's comment, holder and position; rebinding the holder
        // replaces them.
        cmtHolder.upButton.setOnClickListener(new UpVoteClickListener(this, comment, cmtHolder, position));
        cmtHolder.downButton.setOnClickListener(new DownVoteClickListener(this, comment, cmtHolder, position));
    }

    public CommentViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_cmt, parent, false);

        return new CommentViewHolder(v);

    }


}
