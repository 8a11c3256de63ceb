package com.torrolin.plazza.activity;

import android.view.View;

/**
 * Finishes the category activity when the bound view is clicked.
 */
class FinishClickListener2 implements View.OnClickListener {
    final AppCategoryActivity activity;

    FinishClickListener2(AppCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
