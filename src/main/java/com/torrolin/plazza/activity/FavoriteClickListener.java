package com.torrolin.plazza.activity;

import android.view.View;

/**
 * Pause button of the progress panel: pauses the node's download through app2, with no login
 * check.
 */
class FavoriteClickListener implements View.OnClickListener {

    final AppActivity outer;

    FavoriteClickListener(AppActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.app2.pauseNode(outer.node);
    }
}
