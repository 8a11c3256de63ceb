/*
 * Handles the answer to a first-page request started by NodeListFragment.refresh. A successful
 * answer replaces the fragment's nodes, stamps loadTime for the five-minute reuse in loadNodes,
 * sets the next page to 2 and binds a new adapter. A failure shows the empty view and a snackbar
 * whose retry calls refresh again. Both paths clear loading first, so a later refresh is not
 * blocked.
 */
package com.torrolin.plazza.activity;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.torrolin.plazza.R;
import com.torrolin.plazza.api.RetryCallback;
import com.torrolin.plazza.model.Node;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

class FirstPageCallback extends RetryCallback<List<Node>> {
    final NodeListFragment fragment;

    FirstPageCallback(NodeListFragment fragment, Call apiCall) {
        super(apiCall);
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<List<Node>> call, Response<List<Node>> apiResponse) {
        this.fragment.loading = false;
        this.fragment.showList();
        this.fragment.binding.grid.setVisibility(View.VISIBLE);
        this.fragment.binding.emptyView.setVisibility(View.GONE);
        // nodes is replaced only by a successful response with a body.
        if (apiResponse.body() == null || !apiResponse.isSuccessful()) {
            onFailure(new Throwable("null response"));
            return;
        }
        this.fragment.nodes = apiResponse.body();
        this.fragment.loadTime = System.currentTimeMillis();
        // Page 1 is now loaded, so the next request asks for page 2. Fewer than 10 nodes means
        // there is no further page: for example, 7 nodes sets allLoaded, and the scroll listener
        // stops paging.
        this.fragment.page = 2;
        if (this.fragment.nodes.size() < 10) {
            this.fragment.allLoaded = true;
        }
        this.fragment.showNodes();
        // An empty first page shows the empty view in place of the grid. This comes after
        // showNodes, whose showList makes the grid visible.
        if (this.fragment.nodes.size() == 0) {
            this.fragment.binding.grid.setVisibility(View.GONE);
            this.fragment.binding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(Call<List<Node>> call, Throwable e) {
        this.fragment.loading = false;
        this.fragment.showList();
        this.fragment.binding.grid.setVisibility(View.GONE);
        this.fragment.binding.emptyView.setVisibility(View.VISIBLE);
        // The snackbar is built through getActivity(), which is null once the fragment is
        // detached; the catch drops the snackbar in that case.
        try {
            this.fragment.snackbar = Snackbar.make(this.fragment.binding.swipeRefresh, this.fragment.getActivity().getString(R.string.Error_Internet), 0).setAction(this.fragment.getActivity().getString(R.string.InternetErrorRetry), new RetryClickListener(this));
            this.fragment.snackbar.show();
        } catch (Exception e2) {
        }
    }
}
