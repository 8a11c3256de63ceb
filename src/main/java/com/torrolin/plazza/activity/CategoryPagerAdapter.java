/*
 * Supplies the four tabs of CategoryTabsFragment. Each position builds a new NodeListFragment for
 * one category looked up in AppConfig.allCategories1, and getPageTitle gives the matching string
 * resource. The pages keep the default sortType of 0 and an empty query, so each one lists its
 * category through getNodes.
 */
package com.torrolin.plazza.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.torrolin.plazza.R;
import com.torrolin.plazza.util.AppConfig;

/**
 * Four fixed tabs for categories 10000, 104, 105 and 106, taken from AppConfig.allCategories1.
 */
public class CategoryPagerAdapter extends FragmentStatePagerAdapter {
    final CategoryTabsFragment fragment;

    public CategoryPagerAdapter(CategoryTabsFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int i) {
        // Any position past 3 returns null.
        NodeListFragment frg = null;
        switch (i) {
            case 0:
                frg = new NodeListFragment();
                // A category missing from allCategories1 leaves frg.category null.
                frg.category = AppConfig.allCategories1.get(Integer.valueOf(10000));
                break;
            case 1:
                frg = new NodeListFragment();
                frg.category = AppConfig.allCategories1.get(Integer.valueOf(104));
                break;
            case 2:
                frg = new NodeListFragment();
                frg.category = AppConfig.allCategories1.get(Integer.valueOf(105));
                break;
            case 3:
                frg = new NodeListFragment();
                frg.category = AppConfig.allCategories1.get(Integer.valueOf(106));
                break;
        }
        return frg;

    }

    @Override
    public int getCount() {
        // Must match the positions handled in getItem(int) and getPageTitle(int).
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // Titles are read through the fragment, so it must be attached when the tab layout asks
        // for them. An out-of-range position gives an empty title.
        String x = "";
        switch (i) {
            case 0:
                x = this.fragment.getString(R.string.c10000);
                break;
            case 1:
                x = this.fragment.getString(R.string.c104);
                break;
            case 2:
                x = this.fragment.getString(R.string.c105);
                break;
            case 3:
                x = this.fragment.getString(R.string.c106);
                break;
        }

        return x;
    }
}
