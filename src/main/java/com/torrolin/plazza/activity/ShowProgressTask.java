/*
 * Runnable posted by showProgress(false) that blocks further pulls and shows the swipe spinner
 * while a reload runs.
 */
package com.torrolin.plazza.activity;

class ShowProgressTask implements Runnable
{
    final SecondTabFragment fragment;
    ShowProgressTask(SecondTabFragment frag)
    {
        fragment = frag;
    }

    @Override
    public void run() {
        fragment.binding.swipeRefresh.setEnabled(false);
        fragment.binding.swipeRefresh.setRefreshing(true);
    }
}
