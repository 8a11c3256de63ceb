package com.torrolin.plazza.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.torrolin.plazza.R;
import com.torrolin.plazza.util.util;

/**
 * The first matching branch wins, so order matters. Paid or pnode items need login, then platform
 * SDK is checked. Installed, current apps that are free or bought are launched. Downloads then
 * pass the daily quota. Free items with a pnodeType ask the server. Otherwise, with no active tag,
 * an unbought paid item checks its purchase and anything else installs. With an active tag, a tap
 * does nothing.
 */
class PurchaseClickListener implements View.OnClickListener {
    final AppActivity activity;
    final PackageManager manager;

    PurchaseClickListener(AppActivity activity, PackageManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override public void onClick(View v) {
        if (activity.node.price() != 0 && !activity.app2.isThemeSet()) {
            activity.showLogin(activity.getString(R.string.RequireLoginToDownload));
        } else if (activity.node.pnode != 0 && !activity.app2.isThemeSet()) {
            activity.showLogin(activity.getString(R.string.RequireLoginToDownloadPnode));
        } else if (Build.VERSION.SDK_INT < activity.node.platform) {
            new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.Alert))
                    .setMessage(activity.getString(R.string.notCompatible))
                    .setCancelable(false)
                    .setNeutralButton(activity.getString(R.string.Ok), new NeutralDismissListener(this))
                    .show();
        } else if (activity.installed && !activity.updateAvailable && (activity.node.price() == 0 || activity.node.buy == 1)) {
            // A null launch intent means nothing is opened.
            Intent intent = util.getLaunchIntent(manager, activity.node.name);
            if (intent != null)
                activity.startActivity(intent);
        } else if (!activity.app2.allowDailyRequest()) {
            activity.showLogin(activity.getString(R.string.RequireLoginToDownloadMore));
        } else if (activity.pnodeType != 0 && activity.node.price() == 0) {
            activity.showProgress();
            activity.getRemoteApi().getVip(activity.app2.themeId, util.getDeviceId(activity))
                    .enqueue(new ShopWebCallback(this));
        } else if (!activity.app2.hasActiveTag(activity.node)) {
            activity.showProgress();
            if (activity.node.price() != 0 && activity.node.buy != 1) {
                activity.getRemoteApi().getBought(activity.node.nid, activity.app2.themeId, util.getDeviceId(activity))
                        .enqueue(new NodeWebCallback(this));
            } else
                activity.startInstall();
        }
    }

}
