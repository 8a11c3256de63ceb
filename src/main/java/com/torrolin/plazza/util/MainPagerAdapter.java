/*
 * Supplies the three pages of the main screen's tab pager and builds a custom view for each tab.
 * getItem, getPageTitle and getTabTitleIcon all switch on the same position, so a page, its title
 * and its icon glyph stay paired by index. getTabView inflates main_tab and puts the glyph, shown
 * in the font from util.getIonIconFont, above the title.
 */
package com.torrolin.plazza.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torrolin.plazza.R;
import com.torrolin.plazza.activity.CategoryTabFragment;
import com.torrolin.plazza.activity.CategoryTabsFragment;
import com.torrolin.plazza.activity.SecondTabFragment;

/**
 * Three fixed tabs. A new fragment instance is created on every call to getItem.
 */
public class MainPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Must agree with the cases in the three switch methods; any position beyond 2 falls to their
     * default branches.
     */
    final int tabCount = 3;
    Context context;

    public MainPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment f;
        switch (position) {
            case 0:
                f = new CategoryTabsFragment();
                break;
            case 1:
                f = new SecondTabFragment();
                break;
            case 2:
            // An out-of-range position gets a category fragment rather than null.
            default:
                f = new CategoryTabFragment();
                break;
        }
        return f;
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title;
        switch (position) {
            case 0:
                title = "تازه\u200cها";
                break;
            case 1:
                title = "خانه";
                break;
            case 2:
                title = "دسته\u200cبندی";
                break;
            // An unknown position gets an empty title, and its tab shows no text.
            default:
                title = "";
                break;
        }
        return title;
    }

    public CharSequence getTabTitleIcon(int position) {
        String icon;
        switch (position) {
            case 0:
                icon = "\uf3ca";
                break;
            case 1:
                icon = "\uf448";
                break;
            case 2:
                icon = "\uf20d";
                break;
            default:
                icon = "";
                break;
        }
        return icon;
    }

    public View getTabView(int position) {
        // Inflated without a parent, so the layout_ attributes of main_tab's root view are not
        // applied.
        View v = LayoutInflater.from(context).inflate(R.layout.main_tab, null);
        TextView tv1 = (TextView) v.findViewById(R.id.text1);
        tv1.setText(getTabTitleIcon(position));
        // Only the icon line gets the icon font; text2 keeps the typeface from the layout.
        tv1.setTypeface(util.getIonIconFont(context));
        TextView tv2 = (TextView) v.findViewById(R.id.text2);
        tv2.setText(getPageTitle(position));
        return v;
    }
}
