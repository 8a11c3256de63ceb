/*
 * Runnable posted by SecondTabFragment.hideProgress(false) that stops the swipe refresh spinner
 * and turns pull-to-refresh back on.
 */
package com.torrolin.plazza.activity;

class HideProgressTask implements Runnable
{
    final SecondTabFragment fragment;
    HideProgressTask(SecondTabFragment frag)
    {
        fragment = frag;
    }

    @Override
    public void run() {
        fragment.binding.swipeRefresh.setRefreshing(false);
        fragment.binding.swipeRefresh.setEnabled(true);
    }
}
