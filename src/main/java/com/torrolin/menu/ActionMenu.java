package com.torrolin.menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup of action items shown at a view. The tag carries what the menu acts on (for example
 * the long-pressed list item) from the show call to the click listener.
 */
public class ActionMenu implements PopupMenu.OnMenuItemClickListener {
    public interface OnActionItemClickListener {
        void onItemClick(ActionMenu source, int pos, int actionId);
    }

    private final Context context;
    private final List<ActionItem> items = new ArrayList<ActionItem>();
    private OnActionItemClickListener listener;
    private Object tag;

    public ActionMenu(Context context) {
        this.context = context;
    }

    public void addActionItem(ActionItem item) {
        items.add(item);
    }

    public ActionItem getActionItem(int pos) {
        return items.get(pos);
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        this.listener = listener;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void show(View anchor) {
        PopupMenu popup = new PopupMenu(context, anchor);
        for (int pos = 0; pos < items.size(); pos++)
            popup.getMenu().add(0, pos, pos, items.get(pos).getTitle()).setIcon(items.get(pos).getIcon());
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    /**
     * A popup entry's id is its item's position.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (listener != null)
            listener.onItemClick(this, item.getItemId(), items.get(item.getItemId()).getActionId());
        return true;
    }
}
