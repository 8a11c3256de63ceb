package com.torrolin.plazza.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener2 implements SwipeRefreshLayout.OnRefreshListener
{
    final SecondTabFragment fragment;
    RefreshListener2(SecondTabFragment frag)
    {
        fragment = frag;
    }

    @Override
    public void onRefresh()
    {
        // Clearing nodes makes a pull-to-refresh load again even inside the 3-minute cache window.
        fragment.nodes=null;
        fragment.loadNodes(false);
    }
}
