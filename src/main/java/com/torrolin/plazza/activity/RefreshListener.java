package com.torrolin.plazza.activity;

class RefreshListener implements android.support.v4.widget.bo {
    final NodeListFragment fragment;

    RefreshListener(NodeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        // Dropping nodes first stops a later loadNodes from reusing the old list.
        this.fragment.nodes = null;
        this.fragment.refresh();
    }
}
