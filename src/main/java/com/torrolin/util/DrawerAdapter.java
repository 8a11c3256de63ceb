package com.torrolin.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrolin.plazza.DataStore;
import com.torrolin.plazza.R;
import com.torrolin.plazza.model.Category;
import com.torrolin.plazza.util.AppConfig;
import com.torrolin.plazza.util.util;

/**
 * The older front screen's drawer list: the entries of this version's drawer menu
 * (AppConfig.mainMenuCategories) whose job an older screen does, in the menu's rows. The updates
 * entry shows the update count; the entry titled as current is shown bold.
 */
public class DrawerAdapter extends BaseAdapter {
	/**
	 * Home, updates, installed apps, downloads and about.
	 */
	static final int[] ENTRIES = {1, 2, 3, 4, 6};
	final Context context;
	final String current;

	public DrawerAdapter(Context context, String current) {
		this.context = context;
		this.current = current;
	}

	@Override
	public int getCount() {
		return ENTRIES.length;
	}

	@Override
	public Category getItem(int position) {
		return AppConfig.mainMenuCategories.get(ENTRIES[position]);
	}

	@Override
	public long getItemId(int position) {
		return ENTRIES[position];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.row_menu, parent, false);
		Category category = getItem(position);
		TextView icon = (TextView) row.findViewById(R.id.simg);
		TextView title = (TextView) row.findViewById(R.id.catlbl);
		TextView count = (TextView) row.findViewById(R.id.nr);
		icon.setTypeface(util.getIonIconFont(context));
		icon.setText(category.iconTxt);
		title.setText(context.getString(category.category));
		title.setTypeface(util.getDefaultTypeface(context),
				title.getText().toString().equals(current) ? Typeface.BOLD : Typeface.NORMAL);
		count.setVisibility(category.getId() == 2 ? View.VISIBLE : View.GONE);
		count.setText("" + DataStore.updates.getCount());
		return row;
	}
}
