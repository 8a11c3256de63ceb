package com.torrolin.plazza;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the producer's web site; an address without a scheme is taken as http.
 */
class WebClickListener implements View.OnClickListener {
	final NodeActivity activity;

	WebClickListener(NodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String web = activity.currentNode.getProducerWeb().trim();
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse(web.startsWith("http://") || web.startsWith("https://") ? web : "http://" + web)));
	}
}
