/*
 * Click handler that starts search by calling onSearchRequested on the owning MainActivity.
 */
package com.torrolin.plazza.activity;

import android.view.View;

class MainSearchClickListener implements View.OnClickListener {

    final MainActivity owner;

    MainSearchClickListener(MainActivity mainActivity) {
        owner = mainActivity;
    }

    @Override
    public void onClick(View v) {
        owner.onSearchRequested();
    }
}
