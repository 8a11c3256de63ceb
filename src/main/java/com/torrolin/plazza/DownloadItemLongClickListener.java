package com.torrolin.plazza;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on a download opens the action menu for that download.
 */
class DownloadItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final DownloadActivity activity;

    DownloadItemLongClickListener(DownloadActivity downloadActivity) {
        activity = downloadActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.actionMenu.setTag(parent.getItemAtPosition(position));
        activity.actionMenu.show(view);
        return true;
    }
}
