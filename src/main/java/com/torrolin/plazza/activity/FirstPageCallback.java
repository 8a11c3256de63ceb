package com.torrolin.plazza.activity;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.torrolin.plazza.R;
import com.torrolin.plazza.api.RetryCallback;
import com.torrolin.plazza.model.Node;

import java.util.List;

/**
 * Handles page 1. It replaces nodes, resets paging, and shows either the grid, an empty view or an
 * error snackbar.
 */
class FirstPageCallback extends RetryCallback<List<Node>> {
    final NodeListFragment fragment;

    FirstPageCallback(NodeListFragment fragment, d.h apiCall) {
        super(apiCall);
        this.fragment = fragment;
    }

    @Override
    public void a(d.h<List<Node>> call, d.ax<List<Node>> apiResponse) {
        this.fragment.loading = false;
        this.fragment.showList();
        this.fragment.binding.grid.setVisibility(View.VISIBLE);
        this.fragment.binding.emptyView.setVisibility(View.GONE);
        // nodes is set before the success check, so a failed response leaves it as returned.
        this.fragment.nodes = apiResponse.b();
        if (this.fragment.nodes == null || !apiResponse.a()) {
            onFailure(new Throwable("null response"));
            return;
        }
        this.fragment.loadTime = System.currentTimeMillis();
        // The next request after page 1 asks for page 2.
        this.fragment.page = 2;
        // Fewer than 10 items is taken as the last page. For example, 7 items sets allLoaded and
        // no further page is requested.
        if (this.fragment.nodes.size() < 10) {
            this.fragment.allLoaded = true;
        }
        // An empty first page shows the empty view in place of the grid.
        if (this.fragment.nodes.size() == 0) {
            this.fragment.binding.grid.setVisibility(View.GONE);
            this.fragment.binding.emptyView.setVisibility(View.VISIBLE);
        }
        this.fragment.showNodes();
    }

    @Override
    public void a(d.h<List<Node>> call, Throwable e) {
        this.fragment.loading = false;
        this.fragment.showList();
        this.fragment.binding.grid.setVisibility(View.GONE);
        this.fragment.binding.emptyView.setVisibility(View.VISIBLE);
        // Errors building the snackbar are ignored, and the empty view stays shown.
        try {
            this.fragment.snackbar = Snackbar.a(this.fragment.binding.swipeRefresh, this.fragment.j().getString(R.string.Error_Internet), 0).a(this.fragment.j().getString(R.string.InternetErrorRetry), new RetryClickListener(this));
            this.fragment.snackbar.a();
        } catch (Exception e2) {
        }
    }
}
