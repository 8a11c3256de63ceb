package com.torrolin.plazza;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped screenshot opens the older full-screen gallery at that screenshot ("pos").
 */
class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	final NodeActivity activity;

	GalleryItemClickListener(NodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.startActivity(new Intent(activity, GalleryActivity.class).putExtra("pos", position));
	}
}
