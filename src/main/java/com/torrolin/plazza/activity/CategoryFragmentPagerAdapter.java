/*
 * Supplies the category activity's pages. Each position builds a fresh NodeListFragment from the
 * activity's category and query with its own sortType, and the same positions name the tabs. When
 * singleCategory is true there is one untitled page; otherwise there are four.
 */
package com.torrolin.plazza.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.torrolin.plazza.R;

public class CategoryFragmentPagerAdapter extends FragmentStatePagerAdapter {
    final AppCategoryActivity activity;

    public CategoryFragmentPagerAdapter(AppCategoryActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int i) {
        // Positions outside 0 to 3 return null, so getCount must never go above four.
        NodeListFragment frg = null;
        switch (i) {
            case 0:
                frg = new NodeListFragment();
                // the first tab shows search results when a query is set
                if (this.activity.query.isEmpty()) {
                    // The sortType values 0 to 3 go unchanged into the node request. A query page
                    // keeps the default sortType of 0, since searchNodes takes no sort order.
                    frg.category = this.activity.category;
                    frg.sortType = 3;
                } else {
                    frg.query = this.activity.query;
                }
                frg.needsRefresh = true;
                break;
            case 1:
                frg = new NodeListFragment();
                frg.category = this.activity.category;
                frg.sortType = 0;
                break;
            case 2:
                frg = new NodeListFragment();
                frg.category = this.activity.category;
                frg.sortType = 1;
                break;
            case 3:
                frg = new NodeListFragment();
                frg.category = this.activity.category;
                frg.sortType = 2;
                break;
        }
        return frg;

    }

    @Override
    public int getCount() {
        // Must stay in step with the cases in getItem(int) and getPageTitle(int). singleCategory is unboxed, so it
        // must not be null.
        return this.activity.singleCategory ? 1 : 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With singleCategory every title is empty, so the lone tab has no label. A position past
        // 3 also gives an empty title.
        String category_title = "";
        if (this.activity.singleCategory.booleanValue()) {
            category_title = "";
        } else {
            switch (position) {
                case 0:
                    category_title = this.activity.getBaseContext().getString(R.string.ForU);
                    break;
                case 1:
                    category_title = this.activity.getBaseContext().getString(R.string.Latest);
                    break;
                case 2:
                    category_title = this.activity.getBaseContext().getString(R.string.Best);
                    break;
                case 3:
                    category_title = this.activity.getBaseContext().getString(R.string.MostDownloaded);
                    break;
            }
        }
        return category_title;
    }
}
