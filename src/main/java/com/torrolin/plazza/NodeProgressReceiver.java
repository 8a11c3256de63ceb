package com.torrolin.plazza;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * The download engine's progress broadcast ("com.torrolin.plazza:callback_progress"): for the node
 * on the page, the install state is refreshed and the bar shows the progress the engine sent.
 */
class NodeProgressReceiver extends BroadcastReceiver {
	final NodeActivity activity;

	NodeProgressReceiver(NodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.currentNode == null || intent.getIntExtra("nid", 0) != activity.currentNode.getNid())
			return;
		activity.refreshInstallState();
		activity.progressCount = intent.getIntExtra("progress", 0);
		activity.downloadProgress.setVisibility(View.VISIBLE);
		activity.downloadProgress.setProgress(activity.progressCount);
	}
}
