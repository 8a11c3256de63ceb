package com.torrolin.plazza.util;

import android.view.View;

/**
 * Toggles the single expanded row in a NotUpdateAdapter, using the state captured when the row was
 * bound.
 */
class NotUpdateSelectListener implements View.OnClickListener {
    final NotUpdateAdapter adapter;
    final boolean selected;
    final int position;

    NotUpdateSelectListener(NotUpdateAdapter notUpdateAdapter, boolean sel, int pos) {
        this.adapter = notUpdateAdapter;
        this.selected = sel;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        // Clicking the selected row clears the selection to -1; any other row becomes the selected
        // one. Every row is redrawn, so the row expanded before collapses.
        adapter.selectedPosition = (selected ? -1 : position);
        adapter.notifyDataSetChanged();
    }
}
