package com.torrolin.plazza.activity;

import android.view.View;

/**
 * Opens the category activity's drawer on click and does nothing else.
 */
class AppCategoryMenuClickListener implements View.OnClickListener {
    final AppCategoryActivity activity;

    AppCategoryMenuClickListener(AppCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openDrawer();
    }
}
