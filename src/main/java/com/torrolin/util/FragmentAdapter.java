package com.torrolin.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.torrolin.plazza.activity.CategoryTabFragment;
import com.torrolin.plazza.activity.CategoryTabsFragment;
import com.torrolin.plazza.activity.NodeListFragment;
import com.torrolin.plazza.activity.SecondTabFragment;

/**
 * The older front screen's pages: 0 the search results, 1 home, 2 new arrivals and 3 categories,
 * each the fragment this version shows for that job.
 */
public class FragmentAdapter extends FragmentStatePagerAdapter {
	/**
	 * The search page made last. It takes the query the app holds each time it is refreshed.
	 */
	public NodeListFragment searchPage;

	public FragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
			case 0:
				searchPage = new NodeListFragment();
				searchPage.searchPage = true;
				return searchPage;
			case 1:
				return new SecondTabFragment();
			case 2:
				return new CategoryTabsFragment();
			default:
				return new CategoryTabFragment();
		}
	}

	@Override
	public int getCount() {
		return 4;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		switch (position) {
			case 0:
				return "جستجو";
			case 1:
				return "خانه";
			case 2:
				return "تازه\u200cها";
			default:
				return "دسته\u200cبندی";
		}
	}
}
