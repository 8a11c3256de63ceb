package com.torrolin.plazza;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.torrolin.util.DrawerAdapter;

/**
 * Shows the drawer's rows afresh each time it opens, so the updates entry has the current count.
 */
class DrawerStateListener implements DrawerLayout.DrawerListener {
	final FrontActivity activity;
	final DrawerAdapter adapter;

	DrawerStateListener(FrontActivity activity, DrawerAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onDrawerClosed(View drawerView) {
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
	}

	@Override
	public void onDrawerStateChanged(int newState) {
	}
}
