package com.torrolin.plazza;

import android.view.View;

/**
 * Option button 2: the screenshots in the older full-screen gallery, from the first.
 */
class GalleryOptionListener implements View.OnClickListener {
	final NodeActivity activity;

	GalleryOptionListener(NodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new GalleryItemClickListener(activity).onItemClick(null, v, 0, 0);
	}
}
