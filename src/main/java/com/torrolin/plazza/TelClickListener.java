/*
 * Dials the current node's producer phone number.
 */
package com.torrolin.plazza;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the producer's phone number.
 */
class TelClickListener implements View.OnClickListener {
	final NodeActivity activity;

	TelClickListener(NodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Spaces are trimmed before the tel: URI is built; ACTION_DIAL only shows the number and
		// places no call.
		activity.startActivity(new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + activity.currentNode.getProducerTel().trim())));
	}
}
