/*
 * Closes the category activity by calling finish on it when the view this listener is set on is
 * clicked.
 */
package com.torrolin.plazza.activity;

import android.view.View;

class AppCategoryCloseListener implements View.OnClickListener {
    final AppCategoryActivity activity;

    AppCategoryCloseListener(AppCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
