/*
 * Lists downloads held in app.downloadData, which supplies the row count and the Node at each
 * position. bindDownload fills a row_download AppViewHolder: the status text depends on
 * node.getSpeed(), finished and unfinished rows use different layouts, and the resume, open,
 * delete and select listeners are attached. selectedPosition is shared state: only the row at that
 * position shows its actions. DownloadToggleListener and removeAt reset it to -1.
 */
package com.torrolin.plazza.util;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.torrolin.plazza.MyApp;
import com.torrolin.plazza.R;
import com.torrolin.plazza.model.Node;

import java.util.Date;

public class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    MyApp app;
    Context context;
    /**
     * Position of the row whose actions are shown; -1 means no row is selected.
     */
    int selectedPosition = -1;

    public DownloadAdapter(Context c) {
        this.context = c;
        this.app = (MyApp) c.getApplicationContext();
    }

    @Override
    public int getItemCount() {
        // rowCount() is cast to int because RecyclerView counts items as int.
        return (int) this.app.downloadData.rowCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDownload((AppViewHolder) holder, position);
    }

    public void bindDownload(AppViewHolder holder, int position) {
        Node node = this.app.downloadData.getByPosition(position);
        // The selected row expands actionsLayout; setActivated exists only from API 11
        // (Honeycomb), hence the version check.
        final boolean selected = position == selectedPosition;
        holder.actionsLayout.setVisibility(selected ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            holder.itemView.setActivated(selected);
        holder.progressText.setTypeface(util.getIranSansFont(this.app));
        holder.progressText2.setTypeface(util.getIranSansFont(this.app));
        holder.nameView2.setTypeface(util.getIranSansFont(this.app));
        holder.buttonView.setTypeface(util.getIonIconFont(this.app));
        // The speed value selects the status text: speed above -1 shows progress, -1 pending, -5
        // scheduled, -101 patchReady and -103 makeDataInstall; any other negative value leaves
        // progressText2 as it was.
        if (node.getSpeed() > -1 ) {
            String byteSize = node.getSize() + "";
            // A long holds sizes of 2 GB and more; multiplying first keeps the bytes exact.
            long realByteSize = Long.parseLong(byteSize) * node.progress / 100;
            byteSize = util.formatFileSizeString("" + realByteSize) + " / " + util.formatFileSizeString(node.getSize());
            // A stopped download shows the stopped label, a speed of 0 shows "~", and a speed
            // above 1024 is shown in MB rounded to two decimals; e.g. 2048 shows "2.0 MB/sec",
            // while 1024 stays "1024 KB/sec".
            holder.progressText2.setText(byteSize + "   " +
                            (
                                    node.stopped == 1 ? " متوقف‌شده " :
                                            (node.getSpeed() == 0 ? "~" : ((node.speed > 1024) ? (Math.round((node.speed / 1024) * 100) / 100.0) + " MB/sec" : node.speed + " KB/sec"))
                            )
            );
        } else if (node.getSpeed() == -1) {
            holder.progressText2.setText(context.getString(R.string.pending));
        } else if (node.getSpeed() == -5) {
            holder.progressText2.setText(context.getString(R.string.scheduled));
        } else if (node.getSpeed() == -101) {
            holder.progressText2.setText(context.getString(R.string.patchReady));
        } else if (node.getSpeed() == -103) {
            holder.progressText2.setText(context.getString(R.string.makeDataInstall));
        }
        // downloadtime is passed to Date as milliseconds since the epoch.
        holder.progressText.setText(util.formatFileSizeString(node.getSize()) + "     " + util.formatDateTime(new Date(node.downloadtime)));


        // A finished download shows only downloadedLayout and hides the resume button; any other
        // row shows bodyLayout.
        if (node.finished == 1) {
            holder.resumeButton.setVisibility(View.GONE);
            holder.downloadedLayout.setVisibility(View.VISIBLE);
            holder.bodyLayout.setVisibility(View.GONE);
        } else {

            holder.downloadedLayout.setVisibility(View.GONE);
            holder.bodyLayout.setVisibility(View.VISIBLE);

            // The resume/stop button appears only while speed is above -1, and its label and glyph
            // follow the stopped flag.
            if (node.getSpeed() > -1) {
                holder.resumeButton.setVisibility(View.VISIBLE);
                if (node.stopped == 1) {
                    holder.buttonView.setText("\uf487");
                    holder.resumeButton.setText(context.getString(R.string.resume));
                } else {
                    holder.buttonView.setText("\uf477");
                    holder.resumeButton.setText(context.getString(R.string.stop));
                }
            } else {
                holder.resumeButton.setVisibility(View.GONE);
                holder.buttonView.setText("\uf29c");
            }
        }

        holder.nameView2.setText(Html.fromHtml("<b>" + node.progress + "%</b>"));
        // The same bold title, prefixed with the Data label when diffInstall is 3, goes into both
        // nameView and body2Layout, so the title is present whichever layout is visible.
        holder.nameView.setText(
                Html.fromHtml("<b>" + (
                        (node.diffInstall == 3 ? context.getString(R.string.Data) + " - " : "") +
                                node.title + " " + node.version
                ) + "</b>"));
        holder.body2Layout.setText(
                Html.fromHtml("<b>" + (
                        (node.diffInstall == 3 ? context.getString(R.string.Data) + " - " : "") +
                                node.title + " " + node.version
                ) + "</b>"));
        // Clears the icon first so a recycled row does not show the previous download's icon while
        // the new one loads.
        holder.iconView.setImageResource(android.R.color.transparent);

        if (app.settings.getNoImg() == 0)
            Glide.with(this.app)
                    .load(AppConfig.getImageUrl(node.icon, 0))
                    .centerCrop()
                    .into(holder.iconView);
        else {
            holder.iconView.setImageResource(AppConfig.nextEmptyImageRes());
        }

        // DownloadToggleListener disables the button on tap, and rebinding enables it again.
        holder.resumeButton.setEnabled(true);
        holder.resumeButton.setOnClickListener(new DownloadToggleListener(this, node, holder));
        holder.openButton.setOnClickListener(new DownloadOpenListener(this, node));
        holder.deleteButton.setOnClickListener(new DownloadDeleteListener(this, node, position));
        holder.bodyLayout.setOnClickListener(new SelectClickListener(this, selected, position));
        // Both layouts get the same select handler because only one of them is visible for a given
        // row.
        holder.downloadedLayout.setOnClickListener(new SelectClickListener(this, selected, position));

    }


    /**
     * The row must already be gone from downloadData. Clears the selection because positions
     * shift.
     */
    public void removeAt(int position) {
        selectedPosition = -1;
        notifyItemRemoved(position);
        // Rebinding every row refreshes the positions captured by the delete and select listeners
        // after the rows shift.
        notifyItemRangeChanged(0, getItemCount());
    }

    public AppViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_download, parent, false);

        return new AppViewHolder(v);

    }
}
