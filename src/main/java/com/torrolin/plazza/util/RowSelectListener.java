package com.torrolin.plazza.util;

import android.view.View;

/**
 * Toggles the selection in an AppListAdapter, using the selection state and position captured when
 * the row was bound.
 */
class RowSelectListener implements View.OnClickListener {
    final AppListAdapter adapter;
    final boolean selected;
    final int position;

    RowSelectListener(AppListAdapter appListAdapter, boolean sel, int pos) {
        this.adapter = appListAdapter;
        this.selected = sel;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        // Clicking the selected row collapses it to -1; any other row becomes the only one
        // selected. Every row is redrawn, so the row expanded before collapses.
        adapter.selectedPosition = (selected ? -1 : position);
        adapter.notifyDataSetChanged();
    }
}
