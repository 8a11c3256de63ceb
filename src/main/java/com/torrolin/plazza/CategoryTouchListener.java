package com.torrolin.plazza;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the app's category opens the older front screen on its categories page ("page" 3).
 */
class CategoryTouchListener implements View.OnTouchListener {
	final NodeActivity activity;

	CategoryTouchListener(NodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP)
			activity.startActivity(new Intent(activity, FrontActivity.class).putExtra("page", 3));
		return true;
	}
}
