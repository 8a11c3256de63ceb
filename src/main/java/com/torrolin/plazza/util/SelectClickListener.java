package com.torrolin.plazza.util;

import android.view.View;

/**
 * Toggles the single selected row of a DownloadAdapter. selected and position are captured when
 * the row was bound.
 */
class SelectClickListener implements View.OnClickListener {
    final DownloadAdapter adapter;
    final boolean selected;
    final int position;

    SelectClickListener(DownloadAdapter downloadAdapter, boolean sel, int pos) {
        this.adapter = downloadAdapter;
        this.selected = sel;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {

        // Clicking the selected row clears the selection to -1; any other row becomes the selected
        // one. Every row is redrawn, so the row expanded before collapses.
        this.adapter.selectedPosition = (selected ? -1 : position);
        adapter.notifyDataSetChanged();
    }
}
