/*
 * Hosts a tab strip bound to a pager whose pages come from AppsGamesPagerAdapter.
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

public class CategoryTabFragment extends Fragment {

    TabLayout tabs;
    ViewPager pager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_category_tab, container, false);

        tabs = (TabLayout) view.findViewById(R.id.tabLayout);
        pager = (ViewPager) view.findViewById(R.id.viewpager);

        // The child fragment manager nests the page fragments inside this fragment, so they follow
        // its lifecycle.
        pager.setAdapter(new AppsGamesPagerAdapter(this, getChildFragmentManager()));
        // Called after the adapter is set, so the tabs are built from its page count and titles.
        tabs.setupWithViewPager(pager);

        return view;
    }

}
