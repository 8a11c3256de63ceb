package com.torrolin.plazza;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.torrolin.plazza.api.ApiClient;
import com.torrolin.plazza.util.util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app page's main button, in the order refreshInstallState labels it: an app for a newer
 * Android does nothing; an unfinished download pauses or resumes; an installed app runs, or
 * updates when the server has a newer version; else the app downloads through MyApp's engine. A
 * paid app not yet bought is first asked of the server (bought.php): only "1" downloads. A guest
 * passes the engine's daily request limit first.
 */
class PrimaryButtonListener implements View.OnClickListener, Callback<String> {
	final NodeActivity activity;

	PrimaryButtonListener(NodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MyApp app = (MyApp) activity.getApplication();
		com.torrolin.model.Node node = activity.currentNode;
		if (Build.VERSION.SDK_INT < node.getPlatform())
			return;
		if (DataStore.hasDownload(node.getNid()) && DataStore.getDownloadProgress(node.getNid()) < 100) {
			if (DataStore.isDownloading(node.getNid()))
				app.pauseNode(DataStore.getDownload(node.getNid()));
			else
				app.startNode(DataStore.getDownload(node.getNid()));
		} else if (DataStore.isInstalled(node.getName()) && !DataStore.isUpdatable(node.getName(), node.getVersioncode())) {
			new RunClickListener(activity).onClick(v);
		} else if (!app.allowDailyRequest()) {
			Toast.makeText(activity, R.string.RequireLoginToDownloadMore, Toast.LENGTH_SHORT).show();
		} else if (node.getPrice() != 0 && node.getBuy() != 1) {
			activity.showLoadingOverlay();
			ApiClient.getPlazzaApi(MyApp.settings.getLang())
					.getBought(node.getNid(), app.themeId, util.getDeviceId(activity)).enqueue(this);
		} else
			download();
	}

	/**
	 * Hands the node to the download engine with the install mode refreshInstallState chose (2, a
	 * patch the user may choose, follows the smart-update setting).
	 */
	void download() {
		com.torrolin.plazza.model.Node node = DataStore.toNewNode(activity.currentNode);
		if (node.diffInstall == 2 || node.diffInstall == 4)
			node.diffInstall = MyApp.settings.getDiffInstall() == 1 && node.diffInstall == 2 ? 1 : 0;
		((MyApp) activity.getApplication()).startNode(node);
		activity.refreshInstallState();
	}

	@Override
	public void onResponse(Call<String> call, Response<String> response) {
		activity.hideLoadingOverlay();
		if ("1".equals(response.body())) {
			activity.currentNode.setBuy(1);
			download();
		} else
			Toast.makeText(activity, R.string.MustBuyApp, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(Call<String> call, Throwable t) {
		activity.hideLoadingOverlay();
		Toast.makeText(activity, R.string.Error_Internet, Toast.LENGTH_SHORT).show();
	}
}
