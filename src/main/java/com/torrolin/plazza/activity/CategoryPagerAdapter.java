package com.torrolin.plazza.activity;

import com.torrolin.plazza.R;
import com.torrolin.plazza.util.AppConfig;

/**
 * Four fixed tabs for categories 10000, 104, 105 and 106, taken from AppConfig.allCategories.
 */
public class CategoryPagerAdapter extends android.support.v4.app.aw {
    final CategoryTabsFragment fragment;

    public CategoryPagerAdapter(CategoryTabsFragment fragment, android.support.v4.app.ak fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public android.support.v4.app.aa a(int i) {
        NodeListFragment frg = null;
        switch (i) {
            case 0:
                frg = new NodeListFragment();
                // A category missing from allCategories leaves frg.category null.
                frg.category = AppConfig.allCategories.get(Integer.valueOf(10000));
                break;
            case 1:
                frg = new NodeListFragment();
                frg.category = AppConfig.allCategories.get(Integer.valueOf(104));
                break;
            case 2:
                frg = new NodeListFragment();
                frg.category = AppConfig.allCategories.get(Integer.valueOf(105));
                break;
            case 3:
                frg = new NodeListFragment();
                frg.category = AppConfig.allCategories.get(Integer.valueOf(106));
                break;
        }
        return frg;

    }

    @Override
    public int b() {
        // Must match the positions handled in a(int) and c(int).
        return 4;
    }

    @Override
    public CharSequence c(int i) {
        String x = "";
        switch (i) {
            case 0:
                // Titles come from string resources named after the same ids, in the same order as
                // the tabs.
                x = this.fragment.a(R.string.c10000);
                break;
            case 1:
                x = this.fragment.a(R.string.c104);
                break;
            case 2:
                x = this.fragment.a(R.string.c105);
                break;
            case 3:
                x = this.fragment.a(R.string.c106);
                break;
        }

        return x;
    }
}
