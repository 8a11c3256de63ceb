package com.torrolin.plazza.util;

import android.view.View;

class ToggleSelectListener implements View.OnClickListener {
    final UpdateAdapter adapter;
    final boolean selected;
    final int position;

    ToggleSelectListener(UpdateAdapter adapter, boolean hasActions, int position) {
        this.adapter = adapter;
        this.selected = hasActions;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Tapping the expanded row collapses it. Tapping any other row expands that row instead,
        // and every row is redrawn so the row expanded before collapses.
        adapter.selectedPosition = (selected) ? -1 : position;
        adapter.notifyDataSetChanged();
    }
}
