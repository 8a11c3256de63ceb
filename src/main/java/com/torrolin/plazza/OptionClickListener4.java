package com.torrolin.plazza;

import android.view.View;

/**
 * Option button 4: shares the app as the header's share button does.
 */
class OptionClickListener4 implements View.OnClickListener {
	final NodeActivity activity;

	OptionClickListener4(NodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new ShareClickListener(activity).onClick(v);
	}
}
