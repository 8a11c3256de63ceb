package com.torrolin.plazza;

import android.view.View;

import com.torrolin.plazza.model.Node;

/**
 * Cancels the node's download: each of its download rows is removed and its transfer cancelled
 * (MyApp.cancelDownload), then the install state is shown again.
 */
class DownloadClickListener implements View.OnClickListener {
	final NodeActivity activity;

	DownloadClickListener(NodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MyApp app = (MyApp) activity.getApplication();
		for (Node row : app.downloadData.getAll())
			if (row.nid == activity.currentNode.getNid())
				app.cancelDownload(row.getTag());
		activity.downloadProgress.setVisibility(View.GONE);
		activity.refreshInstallState();
	}
}
