/*
 * Snackbar retry for the related list: dismisses the activity's snackbar, then calls
 * loadRelatedNodes again.
 */
package com.torrolin.plazza.activity;

import android.view.View;

class RetryNodePageClickListener implements View.OnClickListener {

	final NodePageCallback outer;

	RetryNodePageClickListener(NodePageCallback outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View view) {
		outer.outer.snackbar.dismiss();
		outer.outer.loadRelatedNodes();
	}
}
