/*
 * Fills a RecyclerView with the account menu entries held in AppConfig.accountMenuCategories, one
 * card per map entry. The constructor copies the map's keys into an array so that a list position
 * can be turned into a key. Binding looks up the Category under that key, sets its label and icon
 * text, and attaches an AccountMenuClickListener that holds this adapter and the category.
 */
package com.torrolin.plazza.util;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrolin.plazza.R;
import com.torrolin.plazza.activity.BaseActivity;
import com.torrolin.plazza.model.Category;

public class AccountMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    BaseActivity activity;
    private Integer[] keys;

    public AccountMenuAdapter(Activity activity) {
        // The cast requires the caller to pass a BaseActivity, which the click listener later uses
        // for fragments, login and starting activities.
        this.activity = (BaseActivity) activity;

        // Row order follows the key set's iteration order at this moment.
        keys = AppConfig.accountMenuCategories.keySet().toArray(new Integer[AppConfig.accountMenuCategories.size()]);
    }

    @Override
    public int getItemCount() {
        return AppConfig.accountMenuCategories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCategoryHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCategory((AccountMenuViewHolder) holder, position);
    }

    public void bindCategory(AccountMenuViewHolder holder, int position) {
        Category category = AppConfig.accountMenuCategories.get(keys[position]);
        holder.icon.setTypeface(util.getIonIconFont(activity));
        holder.label.setTypeface(util.getDefaultTypeface(activity));
        holder.label.setText(activity.getString(category.category));
        holder.icon.setText(category.iconTxt);
        holder.card.setOnClickListener(new AccountMenuClickListener(this, category));
    }

    public AccountMenuViewHolder createCategoryHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_useract, parent, false);
        AccountMenuViewHolder holder = new AccountMenuViewHolder(view);
        return holder;
    }
}
