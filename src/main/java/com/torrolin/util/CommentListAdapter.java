package com.torrolin.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torrolin.model.Comment;
import com.torrolin.plazza.R;
import com.torrolin.plazza.util.util;

import java.util.List;

/**
 * The comment list of the older app page and comments screen: name, date, stars and text of each
 * comment. Pages the server sends (this version's comment model) are added with addAll.
 */
public class CommentListAdapter extends ListRowAdapter<Comment> {
	public CommentListAdapter(Context context, List<Comment> comments) {
		super(context, comments);
	}

	/**
	 * Adds a page of comments as the server sends them, in the older model.
	 */
	public void addAll(List<com.torrolin.plazza.model.Comment> page) {
		for (com.torrolin.plazza.model.Comment c : page) {
			Comment comment = new Comment();
			comment.setId(c.id);
			comment.setName(c.name);
			comment.setDate(c.date);
			comment.setBody(c.body);
			comment.setVote(c.vote);
			comment.setMyvote(c.myVote);
			items.add(comment);
		}
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		return getItem(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.comment_row, parent, false);
		Comment comment = getItem(position);
		((TextView) row.findViewById(R.id.commentName)).setText(comment.getName());
		((TextView) row.findViewById(R.id.commentBody)).setText(comment.getBody());
		((RatingBar) row.findViewById(R.id.commentRating)).setRating(comment.getVote());
		((TextView) row.findViewById(R.id.commentDate)).setText(util.formatDateShort(comment.getDate()));
		return row;
	}
}
