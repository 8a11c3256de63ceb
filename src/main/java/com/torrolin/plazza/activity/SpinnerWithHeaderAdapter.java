/*
 * Wraps another SpinnerAdapter and adds a header row at position 0, which shifts every wrapped
 * item down by one. A position p above 0 maps to wrapped position p - 1 for items, ids and views.
 * Position 0 gives a null item, id -1, a disabled row and an inflated header view. Data observers
 * are registered on the wrapped adapter, so its change notifications reach the spinner directly.
 */
package com.torrolin.plazza.activity;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.torrolin.plazza.util.util;

public class SpinnerWithHeaderAdapter implements SpinnerAdapter, ListAdapter {
    final SupportActivity activity;
    protected SpinnerAdapter adapter;
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * A value of -1 means there is no drop-down header layout, and getDropDownView then returns an
     * empty View for position 0.
     */
    protected int dropDownLayoutRes;
    protected int layoutRes;

    public SpinnerWithHeaderAdapter(final SupportActivity activity, SpinnerAdapter adapter, int headerRes, int dropDownHeaderRes, Context context) {
        this.activity = activity;
        this.adapter = adapter;
        this.context = context;
        layoutRes = headerRes;
        dropDownLayoutRes = dropDownHeaderRes;
        inflater = LayoutInflater.from(context);
    }

    public SpinnerWithHeaderAdapter(final SupportActivity activity, SpinnerAdapter adapter, int headerRes, Context context) {
        // Passes -1, so the drop-down list gets no header layout.
        this(activity, adapter, headerRes, -1, context);
    }

    /**
     * The header layout must contain a TextView with id android.R.id.text1. Otherwise findViewById
     * returns null and setTypeface throws.
     */
    protected View createView(ViewGroup parent) {
        final View view = inflater.inflate(layoutRes, parent, false);
        final TextView txt = (TextView) view.findViewById(android.R.id.text1);
        txt.setTypeface(util.getIranSansFont(activity));
        return view;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returns false because the header row at position 0 is disabled.
        return false;
    }

    protected View createDropDownView(ViewGroup parent) {
        return inflater.inflate(dropDownLayoutRes, parent, false);
    }

    @Override
    public int getCount() {
        int count = adapter.getCount();
        // An empty wrapped adapter gives 0 rather than 1, so no header is shown on its own. Three
        // wrapped items give a count of 4.
        if (count == 0) {
            return 0;
        } else {
            return count + 1;
        }
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            if (dropDownLayoutRes == -1) {
                return new View(context);
            } else {
                return createDropDownView(parent);
            }
        }
        // Position 2 asks the wrapped adapter for its row 1. Passing null instead of convertView
        // means wrapped rows are never recycled.
        return adapter.getDropDownView(position - 1, null, parent);
    }

    @Override
    public Object getItem(int position) {
        if (position == 0) {
            return null;
        }
        return adapter.getItem(position - 1);
    }

    @Override
    public long getItemId(int position) {
        if (position >= 1) {
            return adapter.getItemId(position - 1);
        }
        // This line is reached only for positions below 1, so the header gets id -1.
        return position - 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The header and the items share one view type, which matches getViewTypeCount returning
        // 1.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            return createView(parent);
        }
        return adapter.getView(position - 1, null, parent);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }

    @Override
    public boolean isEnabled(int position) {
        // Only the header row cannot be selected.
        return (position != 0);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }
}
