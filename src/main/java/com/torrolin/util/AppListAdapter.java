/*
 * Shows one row per installed app for a list view: ListRowAdapter holds the ApplicationInfo list
 * and answers count, item and id, and getView fills a row from one entry. Each call reads the
 * label and icon again through the package manager, so nothing is cached between rows.
 */
package com.torrolin.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrolin.plazza.R;
import com.torrolin.plazza.util.util;

import java.util.List;

/**
 * The rows of the older installed-apps screen: each app's icon and label from the package
 * manager. getItem gives the row's ApplicationInfo.
 */
public class AppListAdapter extends ListRowAdapter<ApplicationInfo> {
    public AppListAdapter(Context context, List<ApplicationInfo> apps) {
        super(context, apps);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already holds both views, so inflating happens only when the list has
        // none to reuse; colour and font are still set on every call.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.app_row, parent, false);
        PackageManager pm = context.getPackageManager();
        TextView label = (TextView) convertView.findViewById(R.id.appLabel);
        label.setText(getItem(position).loadLabel(pm));
        // N.textColor is Palette.textColor as it stood when N was first loaded.
        label.setTextColor(Color.parseColor(N.textColor));
        label.setTypeface(util.getIranSansFont(context));
        ((ImageView) convertView.findViewById(R.id.appIcon)).setImageDrawable(getItem(position).loadIcon(pm));
        return convertView;
    }
}
