/*
 * Lists apps that have updates from app.nodeData, preceded by one header row whenever
 * app.updateData holds disabled entries. Each app row can be expanded to show its actions, and
 * selectedPosition records which one is expanded. The click listeners made here receive the
 * adapter and the row position, so they can change that state, open screens, start installs, or
 * disable an update and call refresh. Positions always count the header, so node indexes are
 * position minus one while updateData has rows.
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

/**
 * Updates list
 */
public class UpdateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    MyApp app;
    /**
     * -1 means no row is expanded.
     */
    int selectedPosition = -1;
    PackageManager packageManager;

    public UpdateAdapter(Context context) {
        this.context = context;
        app = (MyApp) context.getApplicationContext();
        packageManager = this.context.getPackageManager();
    }

    @Override
    public int getItemCount() {
        // Example: with 5 nodes and 2 disabled entries the count is 6, position 0 is the header
        // and positions 1 to 5 are the nodes.
        return (int) app.nodeData.rowCount() + (app.updateData.rowCount() > 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && app.updateData.rowCount() > 0) {
            return 2;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_update, parent, false);
            UpdateViewHolder holder = new UpdateViewHolder(view);
            return holder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_update_forget, parent, false);
            ForgetViewHolder holder = new ForgetViewHolder(view);
            return holder;
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Clears any long-click listener so a reused view does not keep one from its previous row.
        holder.itemView.setOnLongClickListener(null);
        super.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 1:
                UpdateViewHolder viewHolder = (UpdateViewHolder) holder;
                // Example: with the header present, position 3 reads node index 2.
                final Node node = app.nodeData.getByPosition((app.updateData.rowCount() > 0) ? position - 1 : position);
                final boolean hasActions = position == selectedPosition;

                viewHolder.actions.setVisibility((hasActions) ? View.VISIBLE : View.GONE);
                // setActivated exists only from API 11, so on older devices the expanded state
                // shows through the actions panel alone.
                if (Build.VERSION.SDK_INT >= 11) {
                    viewHolder.itemView.setActivated(hasActions);
                }
                viewHolder.itemView.setOnClickListener(new ToggleSelectListener(this, hasActions, position));

                viewHolder.appToVersion.setTypeface(util.getIonIconFont(context));
                viewHolder.appName.setText(node.title);
                viewHolder.appVersion.setText(node.version);
                viewHolder.appCurrentVersion.setText(node.c_version);
                if (node.progress == 0) {
                    viewHolder.progressLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.progressLayout.setVisibility(View.VISIBLE);
                    viewHolder.progressBar.setProgress(node.progress);
                }

                // Clears the icon first so a recycled row does not show the previous app's image
                // while Glide loads or the placeholder is chosen.
                viewHolder.icon.setImageResource(android.R.color.transparent);
                if (app.settings.getNoImg() == 0)
                    Glide.with(app).load(AppConfig.getImageUrl(node.icon, 0)).centerCrop().into(viewHolder.icon);
                else
                    viewHolder.icon.setImageResource(AppConfig.nextEmptyImageRes());
                viewHolder.openButton.setOnClickListener(new OpenAppListener(this, node));
                viewHolder.disableButton.setOnClickListener(new DisableClickListener(this, node, position));
                // A node with an active tag gets a disabled install button. Every other bind
                // re-enables it, since a recycled holder may have been disabled by an earlier
                // install tap.
                if (app.hasActiveTag(node)) {
                    viewHolder.installButton.setEnabled(false);
                } else {
                    viewHolder.installButton.setEnabled(true);
                }
                viewHolder.installButton.setOnClickListener(new InstallClickListener(this, viewHolder, node));
                break;
            case 2:
                ForgetViewHolder forgetHolder = (ForgetViewHolder) holder;
                forgetHolder.title.setText(context.getString(R.string.HaveDisableApp));
                forgetHolder.forgetButton.setOnClickListener(new OpenUpdateListener(this));
                break;
        }
    }

    public void refresh(int position) {
        // Collapses any expanded row first, because the rows after the removed one change
        // position. The first ignored app also adds the header row, so the count stays the same
        // and the whole list is redrawn instead.
        selectedPosition = -1;
        if (app.updateData.rowCount() == 1) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
            // Every remaining row is rebound because the listeners built in onBindViewHolder keep
            // the position they were created with.
            notifyItemRangeChanged(0, getItemCount());
        }
    }
}
