package com.torrolin.plazza.activity;

class RefreshListener2 implements android.support.v4.widget.bo
{
    final SecondTabFragment fragment;
    RefreshListener2(SecondTabFragment frag)
    {
        fragment = frag;
    }

    @Override
    public void a()
    {
        // Clearing nodes makes a pull-to-refresh load again even inside the 3-minute cache window.
        fragment.nodes=null;
        fragment.loadNodes(false);
    }
}
