package com.torrolin.plazza;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.torrolin.plazza.model.Node;

/**
 * A tap on an unfinished download pauses it, or resumes it when it is stopped; resuming keeps
 * this version's daily limit for guests.
 */
class DownloadItemClickListener implements AdapterView.OnItemClickListener {
    final DownloadActivity activity;

    DownloadItemClickListener(DownloadActivity downloadActivity) {
        activity = downloadActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyApp app = (MyApp) activity.getApplication();
        Node node = (Node) parent.getItemAtPosition(position);
        if (node.finished == 1)
            return;
        if (node.stopped == 1 && !app.allowDailyRequest())
            Toast.makeText(activity, activity.getString(R.string.RequireLoginToDownloadMore), Toast.LENGTH_SHORT).show();
        else if (node.stopped == 1)
            app.startNode(node);
        else
            app.pauseNode(node);
    }
}
