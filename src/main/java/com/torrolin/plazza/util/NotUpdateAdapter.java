/*
 * Lists the entries of the application's updateData store as expandable rows, reading the count
 * and each item straight from it rather than from a list of its own. Selection works as in
 * AppListAdapter: selectedPosition marks the one expanded row, and NotUpdateSelectListener toggles
 * it. Each row gets open, enable and uninstall listeners that hold the adapter, the Node and the
 * position, so those listeners must take the entry out of updateData before calling removeAt.
 */
package com.torrolin.plazza.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.torrolin.plazza.MyApp;
import com.torrolin.plazza.R;
import com.torrolin.plazza.model.Node;

public class NotUpdateAdapter extends RecyclerView.Adapter {
    Context context;
    MyApp app;
    PackageManager packageManager;
    int selectedPosition = -1;

    public NotUpdateAdapter(Context context) {
        this.context = context;
        this.app = (MyApp) context.getApplicationContext();
        packageManager = this.context.getPackageManager();
    }

    @Override
    public int getItemCount() {
        // Read from updateData on every call, so any change to updateData must be followed by a
        // notify call.
        return (int) app.updateData.rowCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        final NotUpdateViewHolder h = (NotUpdateViewHolder) holder;
        bindApp(h, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAppHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        final NotUpdateViewHolder h = (NotUpdateViewHolder) holder;
        recycleHolder(h);
    }

    /**
     * The long-click listener is cleared before the holder is passed on to super.onViewRecycled.
     */
    public void recycleHolder(NotUpdateViewHolder h) {
        h.itemView.setOnLongClickListener(null);
        super.onViewRecycled(h);
    }

    public void bindApp(final NotUpdateViewHolder h, final int i) {
        // Positions index updateData directly, so its order is the row order.
        Node node = app.updateData.getByPosition(i);
        boolean sel = (i == selectedPosition);
        h.actionsLayout.setVisibility(sel ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            h.itemView.setActivated(sel);
        }
        h.itemView.setOnClickListener(new NotUpdateSelectListener(this, sel, i));
        h.appNameView.setText(node.title);
        // The image is cleared before Glide starts, so a recycled row does not show the previous
        // app's icon while the new one loads.
        h.imageView.setImageResource(android.R.color.transparent);
        // Glide gets the application rather than the activity, so the load follows the
        // application's lifecycle and not the screen's.
        Glide.with(app).load(AppConfig.getImageUrl(node.icon, 0)).centerCrop().into(h.imageView);
        h.openButton.setOnClickListener(new NodeOpenListener(this, node));
        h.enableButton.setOnClickListener(new EnableClickListener(this, node, i));
        h.deleteButton.setOnClickListener(new UninstallClickListener(this, node, i));
    }

    public NotUpdateViewHolder createAppHolder(ViewGroup parent, int viewType) {
        return new NotUpdateViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.row_notupdate, parent, false));
    }

    /**
     * Does not touch updateData. The row must already be gone from it, because
     * notifyItemRangeChanged is given the current rowCount().
     */
    public void removeAt(int position) {
        selectedPosition = -1;
        notifyItemRemoved(position);
        notifyItemRangeChanged(0, (int) app.updateData.rowCount());
    }
}
