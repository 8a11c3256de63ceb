package com.torrolin.plazza;

import android.view.View;
import android.widget.AdapterView;

import com.torrolin.plazza.model.Node;

/**
 * A tap on an update downloads it, as this version's install button on an update row does.
 */
class UpdateItemClickListener implements AdapterView.OnItemClickListener {
    final UpdateActivity activity;

    UpdateItemClickListener(UpdateActivity updateActivity) {
        activity = updateActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyApp app = (MyApp) activity.getApplication();
        int nid = ((com.torrolin.model.Node) parent.getItemAtPosition(position)).getNid();
        for (Node node : app.nodeData.getAll())
            if (node.nid == nid) {
                node.diffInstall = 0;
                app.startNode(node);
            }
    }
}
