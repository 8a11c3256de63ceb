/*
 * Runnable, posted by SecondTabFragment.showNodes, that turns off pull-to-refresh on the
 * fragment's swipeRefresh layout.
 */
package com.torrolin.plazza.activity;

class DisableRefreshTask implements Runnable
{
    final SecondTabFragment fragment;
    DisableRefreshTask(SecondTabFragment frag)
    {
        fragment = frag;
    }

    @Override
    public void run()
    {
        fragment.binding.swipeRefresh.setEnabled(false);
    }
}
