package com.torrolin.plazza;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Option button 3: a mail to the producer's address, about the app.
 */
class MailOptionListener implements View.OnClickListener {
	final NodeActivity activity;

	MailOptionListener(NodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_SENDTO,
				Uri.parse("mailto:" + activity.currentNode.getProducerEmail()))
				.putExtra(Intent.EXTRA_SUBJECT, activity.currentNode.getTitle()));
	}
}
