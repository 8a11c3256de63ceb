/*
 * Opens AppCategoryActivity for the category of the node shown in AppActivity, flagged as a single
 * category.
 */
package com.torrolin.plazza.activity;

import android.content.Intent;
import android.view.View;

import com.torrolin.plazza.util.AppConfig;

class AppCategoryClickListener implements View.OnClickListener {
    final AppActivity activity;

    AppCategoryClickListener(AppActivity appActivity) {
        activity = appActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AppCategoryActivity.class);
        // The node's category is turned into an Integer and used as the lookup key in
        // AppConfig.allCategories1; whatever that lookup returns is sent as the "category" extra.
        intent.putExtra("category", AppConfig.allCategories1.get(Integer.valueOf(activity.node.category)));
        intent.putExtra("single", true);
        activity.startActivity(intent);
    }
}
