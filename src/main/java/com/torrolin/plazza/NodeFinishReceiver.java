package com.torrolin.plazza;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The download engine's finished broadcast ("com.torrolin.plazza:callback_finished": finished,
 * paused, completed ...): the page's install state is refreshed for its node.
 */
class NodeFinishReceiver extends BroadcastReceiver {
	final NodeActivity activity;

	NodeFinishReceiver(NodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.currentNode != null && intent.getIntExtra("nid", 0) == activity.currentNode.getNid())
			activity.refreshInstallState();
	}
}
