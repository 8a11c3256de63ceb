/*
 * Click handler attached to each category row; it opens AppCategoryActivity with the tapped
 * Category under the "category" extra, using the adapter's context.
 */
package com.torrolin.plazza.util;

import android.content.Intent;
import android.view.View;

import com.torrolin.plazza.activity.AppCategoryActivity;
import com.torrolin.plazza.model.Category;

class CategoryOpenListener implements View.OnClickListener {
    private final CategoryListAdapter adapter;
    private final Category category;

    CategoryOpenListener(CategoryListAdapter adapter, Category category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent myIntent = new Intent(adapter.context, AppCategoryActivity.class);
        myIntent.putExtra("category", category);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK; the adapter accepts any Context, so the flag lets an application
        // context work too.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(myIntent);
    }
}
