/*
 * Click listener that closes AppActivity by calling finish on it.
 */
package com.torrolin.plazza.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final AppActivity outer;

	FinishClickListener(AppActivity outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		outer.finish();
	}
}
