/*
 * Pull-to-refresh handler: clears nodes so that a later restoreOrLoad reloads too, then reloads
 * with the swipe spinner instead of the full progress view.
 */
package com.torrolin.plazza.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class SecondTabRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    final SecondTabFragment fragment;
    SecondTabRefreshListener(SecondTabFragment frag)
    {
        fragment = frag;
    }

    @Override
    public void onRefresh()
    {
        fragment.nodes=null;
        fragment.loadNodes(false);
    }
}
