/*
 * Holds the views of one row_cmt comment row, each found once when the holder is created.
 * bindComment in CommentAdapter fills them, and the vote listeners and mark methods recolour them.
 * The fields are package-private so those classes in the same package can read them directly.
 */
package com.torrolin.plazza.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrolin.plazza.R;

public class CommentViewHolder extends RecyclerView.ViewHolder {
    TextView nameText;
    TextView avatarText;
    TextView bodyText;
    TextView dateText;
    RatingBar ratingBar;
    /**
     * upCount and downCount get the icon font in bindComment, while upLabel and downLabel show the
     * numbers; all four are recoloured together by the mark methods.
     */
    TextView upCount;
    TextView upLabel;
    TextView downCount;
    TextView downLabel;
    /**
     * Clickable containers that receive the up and down vote listeners.
     */
    RelativeLayout upButton, downButton;

    /**
     * Shown inside infoLayout only when the comment's plazza text is non-empty.
     */
    TextView plazzaText, netText, gadgetText;
    RelativeLayout infoLayout;

    /**
     * versionLayout is hidden when the comment has an empty version.
     */
    RelativeLayout versionLayout;
    TextView versionText;

    public CommentViewHolder(View view) {
        super(view);
        this.nameText = (TextView) view.findViewById(R.id.cmt_name);
        this.avatarText = (TextView) view.findViewById(R.id.simg);
        this.bodyText = (TextView) view.findViewById(R.id.cmt_body);

        this.dateText = (TextView) view.findViewById(R.id.date);
        this.ratingBar = (RatingBar) view.findViewById(R.id.app_vote);

        this.upCount = (TextView) view.findViewById(R.id.t_up);
        this.upLabel = (TextView) view.findViewById(R.id.t_up_txt);
        this.downCount = (TextView) view.findViewById(R.id.t_down);
        this.downLabel = (TextView) view.findViewById(R.id.t_down_txt);
        this.upButton = (RelativeLayout) view.findViewById(R.id.up);
        this.downButton = (RelativeLayout) view.findViewById(R.id.down);

        this.plazzaText = (TextView) view.findViewById(R.id.t_plazza_txt);
        this.netText = (TextView) view.findViewById(R.id.t_net_txt);
        this.gadgetText = (TextView) view.findViewById(R.id.t_gadget_txt);
        this.infoLayout = (RelativeLayout) view.findViewById(R.id.info);

        this.versionLayout = (RelativeLayout) view.findViewById(R.id.info3);
        this.versionText = (TextView) view.findViewById(R.id.t_version_txt);
    }

}
