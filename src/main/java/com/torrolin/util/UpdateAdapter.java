package com.torrolin.util;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torrolin.model.Node;
import com.torrolin.plazza.DataStore;
import com.torrolin.plazza.R;
import com.torrolin.plazza.util.AppConfig;
import com.torrolin.plazza.util.util;

import java.util.List;

/**
 * The rows of the older update and app lists: icon, title and version. With showUpdates the
 * version line reads installed version, then the newer one. getItem gives the row's Node.
 */
public class UpdateAdapter extends ListRowAdapter<Node> {
    public boolean showUpdates = false;

    public UpdateAdapter(Context context, List<Node> nodes) {
        super(context, nodes);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.update_row, parent, false);
        Node node = items.get(position);
        TextView title = (TextView) convertView.findViewById(R.id.updateTitle);
        title.setText(node.getTitle());
        title.setTextColor(Color.parseColor(Palette.textColor));
        title.setTypeface(util.getIranSansFont(context));
        TextView version = (TextView) convertView.findViewById(R.id.updateVersion);
        version.setText(showUpdates
                ? util.getVersionName(context.getPackageManager(), node.getName()) + " \u2190 " + node.getVersion()
                : node.getVersion());
        version.setTextColor(Color.parseColor(Palette.infoTextColor));
        ImageView icon = (ImageView) convertView.findViewById(R.id.updateIcon);
        // Apps read from the device carry their own icon; the server's apps name one to load.
        if (node.apkIcon != null)
            icon.setImageDrawable(node.apkIcon);
        else
            ImageLoader.getInstance().displayImage(AppConfig.getImageUrl(node.getIcon(), 0), icon, DataStore.imageOptions);
        return convertView;
    }
}
