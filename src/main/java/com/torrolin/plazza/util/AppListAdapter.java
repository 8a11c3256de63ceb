/*
 * Shows a list of Node entries as rows that expand to show action buttons, with at most one row
 * expanded at a time, tracked by selectedPosition. createAppHolder inflates row_backup when mode
 * is 2 and row_app otherwise. bindApp gives each row listeners that hold this adapter, the row's
 * Node and its position. Those listeners read the adapter's context, app and mode fields, and the
 * delete path ends in removeAt, which removes the entry from the apps list passed to the
 * constructor.
 */
package com.torrolin.plazza.util;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrolin.plazza.MyApp;
import com.torrolin.plazza.R;
import com.torrolin.plazza.model.Node;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter {
    List<Node> apps;
    Context context;
    MyApp app;
    /**
     * -1 means no row is expanded; RowSelectListener sets it and removeAt resets it.
     */
    int selectedPosition = -1;
    /**
     * 2 selects the backup row layout and the install button; DeleteClickListener also branches on
     * the value 1.
     */
    int mode;

    public AppListAdapter(Context context, List<Node> apps, int mode) {
        this.apps = apps;
        this.context = context;
        // The cast throws ClassCastException unless the application object is a MyApp.
        this.app = (MyApp) context.getApplicationContext();
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return (int) apps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        final AppRowHolder h = (AppRowHolder) holder;
        bindApp(h, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAppHolder(parent, viewType);
    }

    public void bindApp(final AppRowHolder h, final int i) {
        Node s = apps.get(i);
        // Listeners are rebuilt on every bind so their captured position and selection state match
        // this bind; for example, binding position 3 while selectedPosition is 3 shows the actions
        // and gives a listener that clears the selection.
        final boolean sel = (i == selectedPosition);
        h.actionsLayout.setVisibility(sel ? View.VISIBLE : View.GONE);
        // setActivated exists only from API 11, so on older devices the selection shows only
        // through the actions row.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            h.itemView.setActivated(sel);
        }
        h.itemView.setOnClickListener(new RowSelectListener(this, sel, i));
        h.titleView.setText(s.title);
        h.iconView.setImageDrawable(s.icon_local);
        h.deleteButton.setOnClickListener(new DeleteClickListener(this, s, i));
        h.openButton.setOnClickListener(new OpenAppClickListener(this, s));
        // AppRowHolder looks up installButton only in mode 2, so it is touched here only in that
        // mode.
        if (mode == 2)
            h.installButton.setOnClickListener(new BackupInstallClickListener(this, s));

    }

    public AppRowHolder createAppHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(mode == 2 ? R.layout.row_backup : R.layout.row_app, parent, false);
        return new AppRowHolder(v, mode);
    }

    /**
     * Clears the selection because positions shift. The item is removed from the list before
     * notifyItemRemoved is called, and notifyItemRangeChanged gets the new size.
     */
    public void removeAt(int position) {
        selectedPosition = -1;
        apps.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(0, apps.size());
    }
}
