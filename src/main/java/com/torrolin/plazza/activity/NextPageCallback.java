/*
 * Handles the answer to a later-page request started by loadNextPage. A successful answer appends
 * its nodes to the fragment's list, advances page and redraws through the adapter. An empty or
 * failed answer shows a toast instead. loading is cleared first on both paths, so the scroll
 * listener can ask again.
 */
package com.torrolin.plazza.activity;

import android.widget.Toast;

import com.torrolin.plazza.api.RetryCallback;
import com.torrolin.plazza.model.Node;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

class NextPageCallback extends RetryCallback<List<Node>> {
    final NodeListFragment fragment;

    NextPageCallback(NodeListFragment fragment, Call apiCall) {
        super(apiCall);
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<List<Node>> call, Response<List<Node>> apiResponse) {
        this.fragment.loading = false;
        this.fragment.showList();
        List<Node> res = apiResponse.body();
        if (res == null || !apiResponse.isSuccessful()) {
            onFailure(call, new Throwable("null response"));
            return;
        }
        // Fewer than 10 results marks the last page. For example, page 3 returning 4 nodes sets
        // allLoaded, and page becomes 4.
        if (res.size() < 10) {
            this.fragment.allLoaded = true;
        }
        NodeListFragment nodeListFragment = this.fragment;
        nodeListFragment.page++;
        if (this.fragment.nodes == null) {
            this.fragment.nodes = new ArrayList();
            // The adapter still holds the old list, so a new one is bound over this list.
            this.fragment.showNodes();
        }
        this.fragment.nodes.addAll(res);
        this.fragment.binding.swipeRefresh.post(new DisableRefreshAfterLoadRunnable(this));
        this.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Call<List<Node>> call, Throwable e) {
        this.fragment.loading = false;
        this.fragment.showList();
        boolean networkError = false;
        // A new toast is made only when none exists or the last one has left the screen, so
        // repeated failures do not stack toasts.
        if (this.fragment.toast == null || !this.fragment.toast.getView().isShown()) {
            networkError = true;
        }
        if (networkError) {
            this.fragment.toast = Toast.makeText(this.fragment.getActivity(), "\u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0645\u062a\u0635\u0644 \u0646\u0645\u06cc \u0628\u0627\u0634\u06cc\u062f", Toast.LENGTH_SHORT);
            this.fragment.toast.show();
        }
    }
}
