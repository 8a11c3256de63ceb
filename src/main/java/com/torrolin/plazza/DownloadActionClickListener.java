package com.torrolin.plazza;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.torrolin.menu.ActionMenu;
import com.torrolin.plazza.model.Node;

/**
 * The download's action menu: id 1 cancels the download and removes its row, id 2 opens the
 * app's system info page.
 */
class DownloadActionClickListener implements ActionMenu.OnActionItemClickListener {
    final DownloadActivity activity;

    DownloadActionClickListener(DownloadActivity downloadActivity) {
        activity = downloadActivity;
    }

    @Override
    public void onItemClick(ActionMenu source, int pos, int actionId) {
        Node node = (Node) source.getTag();
        if (actionId == 1) {
            ((MyApp) activity.getApplication()).cancelDownload(node.getTag());
            activity.finishReceiver.onReceive(activity, null);
        } else if (actionId == 2)
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + node.name)));
    }
}
