/*
 * Supplies a two-page pager of category lists: page 0 builds a list fragment with type 0 and page
 * 1 one with type 1, each titled by a fixed string. Pages are made by getItem on demand, and the
 * state-saving base class may destroy and recreate them.
 */
package com.torrolin.plazza.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class AppsGamesPagerAdapter extends FragmentStatePagerAdapter {

    final CategoryTabFragment owner;

    public AppsGamesPagerAdapter(CategoryTabFragment f,FragmentManager fm) {
        super(fm);
        owner = f;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "\u0628\u0631\u0646\u0627\u0645\u0647";
            case 1:
                return "\u0628\u0627\u0632\u06cc";
            default:
                return "";
        }
    }

    @Override
    public int getCount() {
        // Must match the cases handled in getItem and getPageTitle; any other position yields null
        // or an empty title.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                CategoryListFragment appsFragment = new CategoryListFragment();
                appsFragment.type=0;
                return appsFragment;
            case 1:
                CategoryListFragment gamesFragment = new CategoryListFragment();
                gamesFragment.type=1;
                return gamesFragment;
            default:
                return null;
        }
    }
}
