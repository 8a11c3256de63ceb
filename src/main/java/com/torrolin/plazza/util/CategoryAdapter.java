/*
 * Builds the drawer menu rows from AppConfig.mainMenuCategories. The constructor copies the map's
 * keys into categoryIds, and bindCategory maps each position to a key through that array, so row
 * order follows the map's key iteration order. getItemCount reads the map's current size, so the
 * map must not change after the adapter is built. Each row gets a glyph, a title, an optional
 * count and a CategoryClickListener; the row for the current activity is then drawn bold and
 * disabled so it cannot reopen its own screen.
 */
package com.torrolin.plazza.util;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrolin.plazza.R;
import com.torrolin.plazza.activity.BaseActivity;
import com.torrolin.plazza.model.Category;

public class CategoryAdapter extends RecyclerView.Adapter {
    /**
     * Cast from the constructor's Activity, so the caller must be a BaseActivity.
     */
    BaseActivity activity;
    private Integer[] categoryIds;

    public CategoryAdapter(Activity context) {
        activity = (BaseActivity) context;
        // Taken once; positions index this array, so position i always shows the i-th key as it
        // was at construction.
        categoryIds = AppConfig.mainMenuCategories.keySet().toArray(new Integer[AppConfig.mainMenuCategories.size()]);
    }

    @Override
    public int getItemCount() {
        return AppConfig.mainMenuCategories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        final CategoryViewHolder h = (CategoryViewHolder) holder;
        bindCategory(h, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCategoryHolder(parent, viewType);
    }

    public void bindCategory(final CategoryViewHolder h, final int i) {
        final Category category = AppConfig.mainMenuCategories.get(categoryIds[i]);
        h.iconView.setTypeface(util.getIonIconFont(activity));
        h.titleView.setTypeface(util.getDefaultTypeface(activity));
        // category.category is a string resource id resolved through the activity.
        h.titleView.setText(activity.getString(category.category) + (category.getId() == 8 ? " 4.6" : ""));
        h.iconView.setText(category.iconTxt);

        // Only category 2 shows a count: the number of rows in app.nodeData at bind time. Other
        // rows hide it explicitly because holders are recycled between rows.
        if (category.getId() == 2) {
            h.countView.setVisibility(View.VISIBLE);
            h.countView.setText("" + activity.app.nodeData.rowCount());
        } else
            h.countView.setVisibility(View.GONE);

        // The listener is set before the switch so that the switch can remove it again for the row
        // of the current screen.
        h.holderLayout.setOnClickListener(new CategoryClickListener(this, category));

        // Each case compares getActivityName() with a fixed name, ignoring case; on a match the
        // row is made bold, disabled and loses its listener. Ids without a case, such as 8, keep
        // the listener, so tapping them reaches CategoryClickListener's default branch.
        switch (category.getId()) {
            case 1:
                if (activity.getActivityName().equalsIgnoreCase("MainActivity")) {
                    // The bold face is derived from the typeface set at the start of bindCategory.
                    h.titleView.setTypeface(h.titleView.getTypeface(), Typeface.BOLD);
                    h.iconView.setTypeface(h.iconView.getTypeface(), Typeface.BOLD);
                    h.holderLayout.setEnabled(false);
                    h.holderLayout.setOnClickListener(null);
                }
                break;
            case 2:
                if (activity.getActivityName().equalsIgnoreCase("UpdateActivity")) {
                    h.titleView.setTypeface(h.titleView.getTypeface(), Typeface.BOLD);
                    h.iconView.setTypeface(h.iconView.getTypeface(), Typeface.BOLD);
                    h.holderLayout.setEnabled(false);
                    h.holderLayout.setOnClickListener(null);
                }
                break;
            case 3:
                if (activity.getActivityName().equalsIgnoreCase("MyAppActivity")) {
                    h.titleView.setTypeface(h.titleView.getTypeface(), Typeface.BOLD);
                    h.iconView.setTypeface(h.iconView.getTypeface(), Typeface.BOLD);
                    h.holderLayout.setEnabled(false);
                    h.holderLayout.setOnClickListener(null);
                }
                break;
            case 4:
                if (activity.getActivityName().equalsIgnoreCase("DownloadActivity")) {
                    h.titleView.setTypeface(h.titleView.getTypeface(), Typeface.BOLD);
                    h.iconView.setTypeface(h.iconView.getTypeface(), Typeface.BOLD);
                    h.holderLayout.setEnabled(false);
                    h.holderLayout.setOnClickListener(null);
                }
                break;
            case 5:
                if (activity.getActivityName().equalsIgnoreCase("PrefActivity")) {
                    h.titleView.setTypeface(h.titleView.getTypeface(), Typeface.BOLD);
                    h.iconView.setTypeface(h.iconView.getTypeface(), Typeface.BOLD);
                    h.holderLayout.setEnabled(false);
                    h.holderLayout.setOnClickListener(null);
                }
                break;
            case 6:
                if (activity.getActivityName().equalsIgnoreCase("AboutActivity")) {
                    h.titleView.setTypeface(h.titleView.getTypeface(), Typeface.BOLD);
                    h.iconView.setTypeface(h.iconView.getTypeface(), Typeface.BOLD);
                    h.holderLayout.setEnabled(false);
                    h.holderLayout.setOnClickListener(null);
                }
                break;
            case 7:
                if (activity.getActivityName().equalsIgnoreCase("SupportActivity")) {
                    h.titleView.setTypeface(h.titleView.getTypeface(), Typeface.BOLD);
                    h.iconView.setTypeface(h.iconView.getTypeface(), Typeface.BOLD);
                    h.holderLayout.setEnabled(false);
                    h.holderLayout.setOnClickListener(null);
                }
                break;
        }
    }

    public CategoryViewHolder createCategoryHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_menu, parent, false);
        return new CategoryViewHolder(v);
    }
}
