package com.torrolin.plazza;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.torrolin.menu.ActionMenu;
import com.torrolin.model.Node;

import java.io.File;

/**
 * The app's menu: id 1 installs it, id 2 asks the system to uninstall it (started for a result,
 * so the list loads again when it returns). A backup (type 3) installs from its APK file; the
 * others download, from the kept details of a bought or bookmarked app or the disabled update's
 * row, as this version's install does.
 */
class AppActionMenuListener implements ActionMenu.OnActionItemClickListener {
    final AppListActivity activity;

    AppActionMenuListener(AppListActivity appListActivity) {
        activity = appListActivity;
    }

    @Override
    public void onItemClick(ActionMenu source, int pos, int actionId) {
        Node node = (Node) source.getTag();
        if (actionId == 1)
            first(node);
        else if (actionId == 2)
            activity.startActivityForResult(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + node.getName())), actionId);
    }

    void first(Node node) {
        MyApp app = (MyApp) activity.getApplication();
        if (activity.listType == 3) {
            Intent install = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            install.setData(FileProvider.getUriForFile(activity, "com.torrolin.plazza.provider", new File(node.getDescr())));
            install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(install);
        } else if (activity.listType == 4) {
            for (com.torrolin.plazza.model.Node update : app.updateData.getAll())
                if (update.nid == node.getNid())
                    app.startNode(update);
        } else if (app.tempData.exist(node.getNid())) {
            app.startNode(app.tempData.get(node.getNid()));
        }
    }
}
