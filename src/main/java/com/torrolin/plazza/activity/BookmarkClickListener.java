/*
 * Bookmark button of AppActivity: when isThemeSet holds, it sends the node id, themeId and device
 * id to getBookmark and lets BookmarkCallback update the icon; otherwise it shows the login
 * prompt.
 */
package com.torrolin.plazza.activity;

import android.view.View;

import com.torrolin.plazza.R;
import com.torrolin.plazza.util.util;

class BookmarkClickListener implements View.OnClickListener {

	final AppActivity outer;

	BookmarkClickListener(AppActivity outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		if (outer.app2.isThemeSet())
			outer.getRemoteApi().getBookmark(outer.node.nid, outer.app2.themeId, util.getDeviceId(outer))
					.enqueue(new BookmarkCallback(this));
		else
			outer.showLogin(outer.getString(R.string.RequireLogin));
	}
}
