/*
 * Shows a two-column grid of nodes for a category, a search query or the app's current search,
 * with pull-to-refresh and paging. refresh asks for page 1 and FirstPageCallback replaces nodes;
 * loadNextPage asks for the stored page and NextPageCallback appends to it. Both callbacks clear
 * loading and restore the list through showList. loadNodes reuses nodes younger than five minutes
 * and otherwise refreshes; it runs when the view is created while visible, or when the tab becomes
 * visible. onSaveInstanceState and onCreateView carry this state across recreation.
 */
package com.torrolin.plazza.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.torrolin.plazza.databinding.FragmentAppcategoryBinding;
import com.torrolin.plazza.model.Category;
import com.torrolin.plazza.model.Node;
import com.torrolin.plazza.util.AppConfig;
import com.torrolin.plazza.util.NodeAdapter;
import com.torrolin.plazza.util.util;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class NodeListFragment extends BaseFragment {
    private boolean userVisible = false;
    Snackbar snackbar;
    Toast toast;

    FragmentAppcategoryBinding binding;
    /**
     * True while a request is in flight; refresh ignores calls while it is set, and the scroll
     * listener will not ask for a page.
     */
    Boolean loading;
    /**
     * Set when a page returns fewer than 10 nodes; refresh clears it.
     */
    Boolean allLoaded = false;
    /**
     * The next page to request; FirstPageCallback sets it to 2 and each appended page adds 1.
     */
    int page;
    public Category category = null;
    public int sortType = 0;
    public List<Node> nodes;
    NodeAdapter adapter;
    public Boolean needsRefresh = false;
    public String query = "";
    public long loadTime = 0;
    /**
     * Set on the older front screen's search page, whose query is the one the app holds.
     */
    public boolean searchPage = false;

    public NodeListFragment() {
        loading = false;
        page = 1;
    }

    /**
     * Starts over from page 1. Ignored while a request is in flight, or with neither a query nor
     * a category to ask for.
     */
    public final void refresh() {
        // The search page waits for a search and then asks for the newest query.
        if (searchPage) {
            if (!app.searchRequested) return;
            query = app.searchQuery;
        }
        if (query.isEmpty() && category == null) {
            return;
        }
        if (!loading) {
            loading = true;
            allLoaded = false;

            try {
                // A caught exception here, such as one from a binding not yet set, still lets the
                // request go out.
                setLoading(true);
            } catch (Exception e) {

            }
            Call<List<Node>> call;
            if (query.isEmpty()) {
                // Category 10101 is requested by its display text through getDeveloperNodes rather
                // than by its id.
                if (category.getId() == 10101) {
                    call = getRepository().getDeveloperNodes(category.getText(getActivity()), 1, app.themeId);
                } else {
                    call = getRepository().getNodes(1, category.getId(), sortType, app.themeId);
                }
            } else {
                call = getRepository().searchNodes(1, query, app.themeId);
            }
            call.enqueue(new FirstPageCallback(this, call));
        }
    }

    /**
     * Asks for the stored page and lets NextPageCallback append it. It does not check loading
     * itself; InfiniteScrollListener checks it before calling. setLoading(false) keeps the grid
     * visible and shows only the pull spinner.
     */
    final void loadNextPage() {
        if (query.isEmpty() && category == null) {
            return;
        }
        loading = true;
        setLoading(false);
        Call<List<Node>> call;
        if (query.isEmpty()) {
            if (category.getId() == 10101) {
                call = getRepository().getDeveloperNodes(category.getText(getActivity()), page, app.themeId);
            } else {
                call = getRepository().getNodes(page, category.getId(), sortType, app.themeId);
            }
        } else {
            call = getRepository().searchNodes(page, query, app.themeId);
        }
        call.enqueue(new NextPageCallback(this, call));
    }


    public void loadNodes() {
        try {
            // The search page's saved results belong to an older query once another is asked for.
            if (searchPage && !query.equals(app.searchQuery)) nodes = null;
            // saved nodes are reused for up to five minutes
            if (nodes != null && System.currentTimeMillis() - loadTime <= 5 * 60 * 1000) {
                if (AppConfig.debugLogging)
                    Log.w("plazza", "loading nodes from saved instance ! ");
                // Rebinds only when the grid is empty, for example after the view was recreated; a
                // grid that already has children is showing these nodes.
                if (binding.grid.getChildCount() == 0)
                    showNodes();
            } else {
                if (AppConfig.debugLogging)
                    Log.w("plazza", "loading nodes from web ");
                // Reached with no nodes or with nodes older than 300000 ms. For example, a load
                // 200000 ms ago is reused, while one 400000 ms ago goes back to page 1.
                refresh();
            }
            // Keeps the full-screen progress up while a request is still in flight, including one
            // started before this call.
            if (loading) {
                setLoading(true);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Binds a new NodeAdapter over the current nodes list, so later addAll calls on that same list
     * appear after notifyDataSetChanged. The scroll listeners are cleared first so that repeated
     * calls leave only one. The end check is posted so it runs after layout has placed the items.
     */
    void showNodes() {
        try {
            if (AppConfig.debugLogging)
                Log.d("loading data", "category id = " + (query.isEmpty() ? category.getId() : query));
            showList();
            binding.grid.clearOnScrollListeners();
            binding.grid.addOnScrollListener(new InfiniteScrollListener(this));
            binding.swipeRefresh.post(new DisableRefreshRunnable(this));

            adapter = new NodeAdapter(getActivity(), nodes);
            adapter.animateNew = true;
            binding.grid.setAdapter(adapter);
            binding.grid.post(new LoadMoreIfAtEndRunnable(this));
        } catch (Exception e) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAppcategoryBinding.inflate(inflater, container, false);
        GridLayoutManager grid = new GridLayoutManager(getActivity(), 2);
        binding.grid.setLayoutManager(grid);
        binding.grid.setHasFixedSize(true);
        util.applyFontRecursive(getActivity(), binding.swipeRefresh);
        binding.swipeRefresh.setOnRefreshListener(new RefreshListener(this));


        // Restored values override whatever was set before recreation. A missing page falls back
        // to 1 and a missing query to empty. A missing node list leaves nodes null, so loadNodes
        // refreshes.
        if (savedInstanceState != null) {
            nodes = savedInstanceState.getParcelableArrayList("nodes");
            loadTime = savedInstanceState.getLong("time");
            category = savedInstanceState.getParcelable("cat");
            query = savedInstanceState.getString("query", "");
            sortType = savedInstanceState.getInt("sort");
            page = savedInstanceState.getInt("page", 1);
            allLoaded = savedInstanceState.getBoolean("allLoaded");
        }
        if (getUserVisibleHint()) {
            // Loads now when flagged or not yet shown to the user. A visible tab otherwise waits
            // for setUserVisibleHint(true).
            if (needsRefresh || !userVisible) {
                loadNodes();
            }
        }
        return binding.getRoot();
    }

    /**
     * Hides the progress bar, shows the grid and stops the pull spinner now, then does so again in
     * a posted StopRefreshRunnable so it also undoes any ShowRefreshRunnable posted earlier.
     */
    void showList() {
        binding.progress.setVisibility(View.GONE);
        binding.grid.setVisibility(View.VISIBLE);
        binding.swipeRefresh.setRefreshing(false);
        binding.swipeRefresh.setEnabled(true);
        binding.swipeRefresh.post(new StopRefreshRunnable(this));
    }

    /**
     * true swaps the grid for the full-screen progress bar for a first-page load; false leaves the
     * grid in place and posts a pull spinner for a next-page load.
     */
    void setLoading(boolean state) {
        if (state) {
            binding.progress.setVisibility(View.VISIBLE);
            binding.grid.setVisibility(View.GONE);
        } else {
            binding.swipeRefresh.post(new ShowRefreshRunnable(this));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A tab made visible before its view exists loads later in onCreateView, which checks
        // getUserVisibleHint.
        if (isVisibleToUser && getView() != null) {
            this.userVisible = true;
            loadNodes();
        } else {
            this.userVisible = false;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nodes are saved with their time, the next page and allLoaded. The category, query and sort
        // order are always saved, the category even when null.
        if (nodes != null) {
            // The copy into an ArrayList of Parcelable compiles only because Node is a Parcelable
            // type.
            outState.putParcelableArrayList("nodes", new ArrayList<Parcelable>(nodes));
            outState.putLong("time", loadTime);
            outState.putInt("page", page);
            outState.putBoolean("allLoaded", allLoaded);
        }
        outState.putParcelable("cat", category);
        outState.putString("query", query);
        outState.putInt("sort", sortType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (AppConfig.debugLogging)
            Log.e("onConfigurationChanged", "changed !");
        super.onConfigurationChanged(newConfig);
    }
}
