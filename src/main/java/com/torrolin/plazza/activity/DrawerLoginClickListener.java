/*
 * Drawer click handler: when app.isThemeSet() is true it opens UserActivity; otherwise it asks the
 * host activity to show its login with an empty argument.
 */
package com.torrolin.plazza.activity;

import android.content.Intent;
import android.view.View;

class DrawerLoginClickListener implements View.OnClickListener {

    final DrawerFragment owner;

    DrawerLoginClickListener(DrawerFragment drawerFragment) {
        owner = drawerFragment;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the drawer to be hosted by a BaseActivity.
        if (((BaseActivity) owner.getActivity()).app.isThemeSet()) {
            Intent intent = new Intent(owner.getActivity(), UserActivity.class);
            owner.startActivity(intent);
        } else
            ((BaseActivity) owner.getActivity()).showLogin("");
    }
}
