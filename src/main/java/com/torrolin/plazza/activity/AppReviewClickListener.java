/*
 * Lets the user open the in-app review dialog for the current node, or asks them to log in first.
 */
package com.torrolin.plazza.activity;

import android.view.View;

import com.torrolin.plazza.R;
import com.torrolin.plazza.dialog.InAppDialogFragment;

class AppReviewClickListener implements View.OnClickListener {
    final AppActivity activity;

    AppReviewClickListener(AppActivity appActivity) {
        activity = appActivity;
    }

    @Override
    public void onClick(View view) {
        // When app2.isThemeSet() is false, the login prompt with the RequireLogin message is shown
        // instead of the dialog.
        if (!this.activity.app2.isThemeSet()) {
            this.activity.showLogin(this.activity.getString(R.string.RequireLogin));
        } else {
            // The node's nid is used as the fragment tag.
            new InAppDialogFragment().show(this.activity.getSupportFragmentManager(), "" + this.activity.node.nid);
        }
    }
}
