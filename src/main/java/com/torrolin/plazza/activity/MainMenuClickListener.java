package com.torrolin.plazza.activity;

import android.view.View;

/**
 * Click handler that opens the drawer on the main screen.
 */
class MainMenuClickListener implements View.OnClickListener {

    final MainActivity owner;

    MainMenuClickListener(MainActivity mainActivity) {
        owner = mainActivity;
    }

    @Override
    public void onClick(View view) {
        owner.openDrawer();
    }
}
