/*
 * Snackbar retry for the version list: dismisses the activity's snackbar, then calls
 * loadChildNodes again.
 */
package com.torrolin.plazza.activity;

import android.view.View;

class RetryNodeListClickListener implements View.OnClickListener {

	final NodeListCallback outer;

	RetryNodeListClickListener(NodeListCallback outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View view) {
		outer.outer.snackbar.dismiss();
		outer.outer.loadChildNodes();
	}
}
