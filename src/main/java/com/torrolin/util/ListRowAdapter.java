package com.torrolin.util;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * The rows of an older list screen over a list of items; getItem gives the row's item.
 */
abstract class ListRowAdapter<T> extends BaseAdapter {
    final Context context;
    final List<T> items;

    ListRowAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
