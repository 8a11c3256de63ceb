package com.torrolin.plazza;

import android.view.View;

/**
 * Option button 4: shares the app as the header's share button does.
 */
class ShareOptionListener implements View.OnClickListener {
	final NodeActivity activity;

	ShareOptionListener(NodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new ShareClickListener(activity).onClick(v);
	}
}
