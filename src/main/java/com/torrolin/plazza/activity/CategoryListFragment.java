/*
 * Shows one vertical list of categories whose adapter depends on type, a value set by the creator
 * before the fragment is added and saved across recreation. The list is attached in onCreateView
 * and again when the page becomes visible, guarded by the loaded flag.
 */
package com.torrolin.plazza.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrolin.plazza.R;
import com.torrolin.plazza.util.CategoryListAdapter;

public class CategoryListFragment extends BaseFragment {

    private RecyclerView list;
    private RecyclerView.Adapter adapter;
    private boolean loaded = false;
    public int type = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_category, container, false);

        list = (RecyclerView) view.findViewById(R.id.list_cat);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The scrollbar position call exists only from Honeycomb on, so older devices keep the
        // default side.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
            list.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
        list.setHasFixedSize(true);

        // A recreated fragment gets its type back from the bundle written in onSaveInstanceState.
        if (savedInstanceState != null)
            type = savedInstanceState.getInt("type");

        setupList();
        return view;
    }

    public void setupList() {
        // Requires list to be set, so it runs only after onCreateView; the adapter is built once
        // per fragment instance with the type current at that time.
        if (!loaded) {
            if (adapter == null)
                adapter = new CategoryListAdapter(getActivity(), type);
            if (list.getAdapter() != adapter)
                list.setAdapter(adapter);
            loaded = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {//visible
            // Visibility hints can arrive before the view exists; onCreateView then attaches the
            // list itself.
            if (getView() != null) {//view is created
                setupList();
            }
        } else {//invisible
            // Clearing this makes the next visible period check the list again. The adapter is
            // attached only to a list that does not hold it yet, so the scroll position stays.
            loaded = false;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("type", type);
        super.onSaveInstanceState(outState);
    }
}
