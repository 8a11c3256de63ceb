/*
 * Hosts a tab strip over a view pager that CategoryPagerAdapter fills. The pager uses the child
 * fragment manager because its pages are nested inside this fragment. setupWithViewPager builds
 * one tab per page and takes each tab's title from the adapter.
 */
package com.torrolin.plazza.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrolin.plazza.R;

public class CategoryTabsFragment extends Fragment {
    ViewPager pager;
    TabLayout tabLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_category_tab, container, false);
        this.tabLayout = (TabLayout) root.findViewById(R.id.tabLayout);
        this.pager = (ViewPager) root.findViewById(R.id.viewpager);
        this.pager.setAdapter(new CategoryPagerAdapter(this, getChildFragmentManager()));
        this.tabLayout.setupWithViewPager(this.pager);
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
