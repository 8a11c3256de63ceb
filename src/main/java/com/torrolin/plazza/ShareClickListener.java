package com.torrolin.plazza;

import android.content.Intent;
import android.view.View;

/**
 * Sends the page's share text (DataStore.shareText, built from the node on screen) as plain text.
 */
class ShareClickListener implements View.OnClickListener {
	final NodeActivity activity;

	ShareClickListener(NodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, DataStore.shareText);
		activity.startActivity(share);
	}
}
