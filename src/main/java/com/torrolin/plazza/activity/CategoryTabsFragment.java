package com.torrolin.plazza.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrolin.plazza.R;

/**
 * Four fixed category tabs in a ViewPager, with a TabLayout bound to it.
 */
public class CategoryTabsFragment extends android.support.v4.app.aa {
    ViewPager pager;
    TabLayout tabLayout;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_category_tab, container, false);
        this.tabLayout = (TabLayout) root.findViewById(R.id.tabLayout);
        this.pager = (ViewPager) root.findViewById(R.id.viewpager);
        this.pager.a(new CategoryPagerAdapter(this, m()));
        this.tabLayout.a(this.pager);
        return root;
    }

    @Override
    public void d(boolean isVisibleToUser) {
        // Only passes the visibility change on. Each tab's NodeListFragment does its own loading.
        super.d(isVisibleToUser);
    }
}
