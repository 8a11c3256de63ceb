package com.torrolin.plazza.activity;

import android.view.View;

/**
 * Toggles the favorite through app2 with no login check, unlike bookmarking.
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
