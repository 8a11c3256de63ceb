/*
 * Category rows come from static maps in AppConfig. The constructor snapshots the chosen map's
 * keys into categoryIds, and bindCategory looks each id up in AppConfig.allCategories1 to fill a
 * row_cat view. Each row shows either a font glyph or a drawable as its icon. A
 * CategoryOpenListener attached to the row opens AppCategoryActivity for the tapped category.
 */
package com.torrolin.plazza.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrolin.plazza.R;
import com.torrolin.plazza.model.Category;

/**
 * Category grid. Mode 0 lists AppConfig.listCategories1, and any other mode lists
 * AppConfig.typedCategories1.
 */
public class CategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Position i shows the category whose id is categoryIds[i], in the map's keySet iteration
     * order taken at construction.
     */
    private Integer[] categoryIds;
    public int mode = 0;
    Context context;

    public CategoryListAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
        if (this.mode == 0)
            categoryIds = AppConfig.listCategories1.keySet().toArray(new Integer[AppConfig.listCategories1.size()]);
        else
            categoryIds = AppConfig.typedCategories1.keySet().toArray(new Integer[AppConfig.typedCategories1.size()]);
    }

    /**
     * Reads the live map size while categoryIds is fixed at construction, so the two agree only
     * while the map keeps the same keys.
     */
    @Override
    public int getItemCount() {
        if (this.mode == 0)
            return AppConfig.listCategories1.size();
        else
            return AppConfig.typedCategories1.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCategory((CategoryListViewHolder) holder, position);
    }


    public void bindCategory(CategoryListViewHolder catHolder, int position) {
        // Every listed id must also be a key in AppConfig.allCategories1, or category is null.
        Category category = AppConfig.allCategories1.get(categoryIds[position]);
        catHolder.labelText.setText(category.getText(this.context));

        // A non-empty iconTxt is drawn as text in the icon font and the image is hidden; an empty
        // one hides the text and loads the drawable resource id returned by getType(). Both views
        // get their visibility set every time because holders are recycled between rows.
        if (!category.iconTxt.equalsIgnoreCase("")) {
            catHolder.iconImage.setVisibility(View.GONE);
            catHolder.iconText.setVisibility(View.VISIBLE);
            catHolder.iconText.setText(category.iconTxt);
            catHolder.iconText.setTypeface(util.getIonIconFont(context));
        } else {
            catHolder.iconImage.setVisibility(View.VISIBLE);
            catHolder.iconText.setVisibility(View.GONE);
            catHolder.iconImage.setImageDrawable(ContextCompat.getDrawable(context, category.getType()));
        }
        catHolder.labelText.setTypeface(util.getDefaultTypeface(context));
        catHolder.container.setOnClickListener(new CategoryOpenListener(this, category));
    }

    /**
     * attachToRoot is false because RecyclerView adds the row view to the parent itself.
     */
    public CategoryListViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_cat, parent, false);

        return new CategoryListViewHolder(v);
    }

}
