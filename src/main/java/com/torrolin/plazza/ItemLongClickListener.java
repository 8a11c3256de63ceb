package com.torrolin.plazza;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on an installed app opens the action menu for that app.
 */
class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final AppActivity activity;

    ItemLongClickListener(AppActivity appActivity) {
        activity = appActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.actionMenu.setTag(parent.getItemAtPosition(position));
        activity.actionMenu.show(view);
        return true;
    }
}
