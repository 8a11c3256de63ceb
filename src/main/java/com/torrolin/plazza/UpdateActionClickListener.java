package com.torrolin.plazza;

import com.torrolin.menu.ActionMenu;
import com.torrolin.model.Node;

/**
 * The update's action menu: id 1 disables the update. As this version's disable does, the app
 * goes on the ignore list (app.updateData), which later checks skip, and leaves the update list.
 */
class UpdateActionClickListener implements ActionMenu.OnActionItemClickListener {
    final UpdateActivity activity;

    UpdateActionClickListener(UpdateActivity updateActivity) {
        activity = updateActivity;
    }

    @Override
    public void onItemClick(ActionMenu source, int pos, int actionId) {
        MyApp app = (MyApp) activity.getApplication();
        int nid = ((Node) source.getTag()).getNid();
        for (com.torrolin.plazza.model.Node node : app.nodeData.getAll())
            if (actionId == 1 && node.nid == nid) {
                app.updateData.create(node);
                app.nodeData.delete(nid);
            }
        activity.reloadList();
    }
}
