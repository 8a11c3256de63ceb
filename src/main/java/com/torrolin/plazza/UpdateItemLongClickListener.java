package com.torrolin.plazza;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on an update opens the action menu for that update.
 */
class UpdateItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final UpdateActivity activity;

    UpdateItemLongClickListener(UpdateActivity updateActivity) {
        activity = updateActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.actionMenu.setTag(parent.getItemAtPosition(position));
        activity.actionMenu.show(view);
        return true;
    }
}
