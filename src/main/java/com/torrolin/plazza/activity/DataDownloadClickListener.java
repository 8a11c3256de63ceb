package com.torrolin.plazza.activity;

import android.view.View;

import com.torrolin.plazza.R;
import com.torrolin.plazza.util.util;

/**
 * Download button. A login is required, and a tap while outer.node is already downloading does
 * nothing.
 */
class DataDownloadClickListener implements View.OnClickListener {

    final AppActivity outer;

    DataDownloadClickListener(AppActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        if (!outer.app2.isThemeSet()) {
            outer.showLogin(outer.getString(R.string.RequireLoginToDownload));
        } else if (!outer.app2.isRunningAny(outer.node)) {
            // A paid item not yet bought goes through the bought check. A free item goes through
            // the VIP check. A bought item requests the download directly.
            if (outer.node.price() != 0 && outer.node.buy != 1) {
                outer.showProgress();
                outer.getRemoteApi().getBought(outer.node.nid, outer.app2.themeId, util.getDeviceId(outer))
                        .enqueue(new NodeInstallCallback(this));
            } else {
                outer.showProgress();
				if(outer.node.price()==0)
                    outer.getRemoteApi().getVip(outer.app2.themeId, util.getDeviceId(outer))
                            .enqueue(new TypeWebInstallCallback(this));
				else {
                    // The callbacks set this same value before calling requestDownload.
                    outer.node.diffInstall = 3;
                    outer.requestDownload();
				}
            }
        }
    }
}
