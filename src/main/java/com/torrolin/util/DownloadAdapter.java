/*
 * Fills the downloads list: ListRowAdapter holds the Node entries and getView turns one into a
 * row. The row's progress comes from DataStore.progressOf and feeds both the percent text and the
 * progress bar, while state picks the words after it from the node's finished, speed and stopped
 * fields. The icon is loaded by the shared image loader with DataStore's options.
 */
package com.torrolin.util;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torrolin.plazza.DataStore;
import com.torrolin.plazza.R;
import com.torrolin.plazza.model.Node;
import com.torrolin.plazza.util.AppConfig;
import com.torrolin.plazza.util.util;

import java.util.List;

/**
 * The rows of the older downloads screen: each download's icon, title, progress and state, as
 * the download table holds them. getItem gives the row's Node.
 */
public class DownloadAdapter extends ListRowAdapter<Node> {
    /**
     * The list is taken unchecked, so every element must be a Node; anything else fails with a
     * cast error when getView reads it.
     */
    public DownloadAdapter(Context context, List downloads) {
        super(context, downloads);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.download_row, parent, false);
        Node node = items.get(position);
        TextView title = (TextView) convertView.findViewById(R.id.downloadTitle);
        title.setText(node.title + " " + node.version);
        title.setTextColor(Color.parseColor(Palette.textColor));
        title.setTypeface(util.getIranSansFont(context));
        TextView state = (TextView) convertView.findViewById(R.id.downloadState);
        // Read once, so the percent text and the bar always show the same number.
        int progress = DataStore.progressOf(node);
        // For example, progress 40 on an unfinished, unstopped node with speed 120 gives "40%
        // 120 KB/sec".
        state.setText(progress + "%   " + state(node));
        state.setTextColor(Color.parseColor(Palette.infoTextColor));
        ProgressBar bar = (ProgressBar) convertView.findViewById(R.id.downloadProgress);
        bar.setProgress(progress);
        ImageLoader.getInstance().displayImage(AppConfig.getImageUrl(node.icon, 0),
                (ImageView) convertView.findViewById(R.id.downloadIcon), DataStore.imageOptions);
        return convertView;
    }

    /**
     * Finished, stopped, or the speed; the negative speeds the engine stores name a waiting state.
     */
    private String state(Node node) {
        // The checks run in order. A finished node shows its size whatever its speed. A stopped
        // node shows the stop text only when its speed matches none of the four values checked
        // before it.
        if (node.finished == 1)
            return util.formatFileSizeString(node.getSize());
        if (node.speed == -1)
            return context.getString(R.string.pending);
        if (node.speed == -5)
            return context.getString(R.string.scheduled);
        if (node.speed == -101)
            return context.getString(R.string.patchReady);
        if (node.speed == -103)
            return context.getString(R.string.makeDataInstall);
        if (node.stopped == 1)
            return context.getString(R.string.stop);
        return node.speed + " KB/sec";
    }
}
