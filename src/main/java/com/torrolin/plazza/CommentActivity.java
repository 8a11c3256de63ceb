/*
 * Shows the current node's title, producer and icon above a list of its comments, and builds the
 * dialog for writing a new comment. onCreate styles the list and footer, reads the node from
 * DataStore and then calls bindAppInfo. bindAppInfo picks one of two header layouts, fills it,
 * attaches the list's scroll and item listeners and starts CommentLoadTask for page "1". The "+"
 * header button gets NewCommentClickListener. onCreateDialog builds dialog id 1 with a text field,
 * a rating bar, and send and cancel buttons that are handed to their listeners.
 */
package com.torrolin.plazza;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torrolin.model.Comment;
import com.torrolin.model.Node;
import com.torrolin.plazza.util.AppConfig;
import com.torrolin.util.Palette;
import com.torrolin.util.CommentListAdapter;
import com.torrolin.plazza.util.util;

import java.util.List;

public class CommentActivity extends BaseActivity {
	TextView titleView;
	TextView producerView;
	TextView footerView;
	ListView commentList;
	CommentListAdapter commentAdapter;
	Boolean isBusy = false;
	/**
	 * Created while the activity is built, so it is bound to the UI thread's looper.
	 */
	Handler handler = new Handler();
	int page = 0;
	List<Comment> comments;
	Boolean commentsLoaded = false;
	Toast toast;
	ImageView iconView;
	/**
	 * Set in onCreate from DataStore before bindAppInfo reads it.
	 */
	Node currentNode;
	Boolean isSending=false;

	void bindAppInfo() {
		RelativeLayout emptyTitleLayout = (RelativeLayout) findViewById(R.id.emptyTitleLayout);
		RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.itemTitleLayout);

		// An empty or null title switches to the second header layout. The iconView, producerView
		// and titleView fields then point at whichever layout is visible.
		if (TextUtils.isEmpty(currentNode.getTitle())) {
			titleLayout.setVisibility(View.GONE);
			emptyTitleLayout.setVisibility(View.VISIBLE);
			iconView = (ImageView) findViewById(R.id.itemEmptyIcon);
			producerView = (TextView) findViewById(R.id.itemEmptyProducer);
			titleView = (TextView) findViewById(R.id.itemEmptyTitle);
		} else {
			titleLayout.setVisibility(View.VISIBLE);
			emptyTitleLayout.setVisibility(View.GONE);
			iconView = (ImageView) findViewById(R.id.itemIcon);
			producerView = (TextView) findViewById(R.id.itemProducer);
			titleView = (TextView) findViewById(R.id.headerTitle);
		}

		producerView.setTextColor(Color.parseColor(Palette.subtitleTextColor));
		titleView.setTextColor(Color.parseColor(Palette.titleTextColor));

		// The share text in DataStore is rebuilt from the node's title and nid each time a node is
		// bound.
		DataStore.shareText = currentNode.getTitle() + "\n را در اپستان ببینید \nhttp://www.appstan.example/app/" + currentNode.getNid()
				+ "\n اپستان ، مارکت اندروید \nhttp://www.appstan.example";

		// commentList must already be assigned here, and onCreate does that before calling this
		// method.
		commentList.setOnScrollListener(new CommentScrollListener(this));

		commentList.setOnItemClickListener(new CommentItemClickListener(this));

		titleView.setText(currentNode.getTitle());
		titleView.setSelected(true);

		producerView.setText(currentNode.getProducerName());
		producerView.setSelected(true);

		// The icon is cleared first so that no earlier image shows while ImageLoader fetches the
		// new one.
		iconView.setImageResource(android.R.color.transparent);
		ImageLoader.getInstance().displayImage(AppConfig.getImageUrl(currentNode.getIcon(),0), iconView, DataStore.imageOptions);
		// The first comment page is requested as the string "1".
		util.executeTask(new CommentLoadTask(this), new String[] { "1" });
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comments);
		util.applyFontRecursive(this, findViewById(android.R.id.content));
		initHeader();
		firstActionText.setText("+");
		firstActionButton.setVisibility(View.VISIBLE);
		firstActionButton.setOnClickListener(new NewCommentClickListener(this));		
		commentList = (ListView) findViewById(R.id.commentList);
		footerLayout = (RelativeLayout) findViewById(R.id.listFooterLayout);
		footerView = (TextView) findViewById(R.id.listFooter);

		commentList.setDivider(new ColorDrawable(Color.parseColor(Palette.dividerColor)));
		commentList.setDividerHeight(1);
		footerView.setTextColor(Color.parseColor(Palette.footerTextColor));
		footerView.setBackgroundColor(Color.parseColor(Palette.footerBackgroundColor));

		LinearLayout headerLayout = (LinearLayout) findViewById(R.id.mainContent);
		headerLayout.setBackgroundColor(Color.parseColor(Palette.backgroundColor));

		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.titleDetailLayout);
		linearLayout.setBackgroundDrawable(util.makeBackground(Palette.detailBackgroundColor));

		// This must come before bindAppInfo, which reads the node's title, producer, nid and icon.
		currentNode = DataStore.getCurrentNode();

		bindAppInfo();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Only id 1 builds a dialog; any other id returns null.
		switch (id) {
		case 1:
			dialog = new Dialog(CommentActivity.this, R.style.NoTitleDialog);
			// Asks the window for no title, on top of the NoTitleDialog style.
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.comment_new);
			dialog.setCancelable(true);

			RelativeLayout mainLayout = (RelativeLayout) dialog.findViewById(R.id.mainContent);
			mainLayout.setBackgroundColor(Color.parseColor(Palette.dialogBackgroundColor));

			Button send = (Button) dialog.findViewById(R.id.send);
			Button cancel = (Button) dialog.findViewById(R.id.cancel);
			RatingBar score = (RatingBar) dialog.findViewById(R.id.itemRating);
			TextView title = (TextView) dialog.findViewById(R.id.dialogTitle);
			TextView producer = (TextView) dialog.findViewById(R.id.dialogSubtitle);

			title.setTextColor(Color.parseColor(Palette.dialogTextColor));
			title.setTypeface(util.getIranSansFont(CommentActivity.this));

			producer.setTextColor(Color.parseColor(Palette.dialogTextColor));
			producer.setTypeface(util.getIranSansFont(CommentActivity.this));

			send.setBackgroundDrawable(util.makeBackground(Palette.buttonColor));
			send.setTextColor(Color.parseColor(Palette.buttonTextColor));
			send.setTypeface(util.getIranSansFont(CommentActivity.this));

			cancel.setBackgroundDrawable(util.makeBackground(Palette.buttonColor));
			cancel.setTextColor(Color.parseColor(Palette.buttonTextColor));
			cancel.setTypeface(util.getIranSansFont(CommentActivity.this));

			// The activity keeps a dialog built here and reuses it, so the text is emptied only
			// when the dialog is first created.
			final EditText text = (EditText) dialog.findViewById(R.id.commentText);
			text.setText("");

			// The send listener is handed the text field, rating bar and dialog that it works
			// with.
			send.setOnClickListener(new SendCommentListener(CommentActivity.this, text, score, dialog));

			cancel.setOnClickListener(new CancelCommentListener(CommentActivity.this, dialog));
			break;
		}
		return dialog;
	}
}
