package com.torrolin.plazza;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A drawer row, told apart by its menu entry's id (DrawerAdapter): the drawer closes, then home
 * shows page 1 and each other entry opens its older screen.
 */
class DrawerItemClickListener implements AdapterView.OnItemClickListener {
	final FrontActivity activity;

	DrawerItemClickListener(FrontActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.drawerLayout.closeDrawer(activity.drawerPanel);
		switch ((int) id) {
			case 2:
				activity.startActivity(new Intent(activity, UpdateActivity.class));
				break;
			case 3:
				activity.startActivity(new Intent(activity, AppActivity.class));
				break;
			case 4:
				activity.startActivity(new Intent(activity, DownloadActivity.class));
				break;
			case 6:
				activity.startActivity(new Intent(activity, AboutActivity.class));
				break;
			default:
				activity.showPage(1);
				break;
		}
	}
}
