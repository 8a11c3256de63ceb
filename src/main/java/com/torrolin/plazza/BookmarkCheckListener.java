package com.torrolin.plazza;

import android.view.View;

/**
 * The page's bookmark check toggles the same server bookmark as the header's bookmark button.
 */
class BookmarkCheckListener implements View.OnClickListener {
	final NodeActivity activity;

	BookmarkCheckListener(NodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new BookmarkClickListener(activity).onClick(v);
	}
}
