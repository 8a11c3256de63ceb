/*
 * Retrofit callback for the main node list of SecondTabFragment. On a usable response it hides the
 * progress in the style chosen by forceReload, stamps loadedAt, stores the nodes and fills the
 * rows. On failure it hides the progress too, then offers a snackbar whose retry action goes
 * through RetryNodesClickListener.
 */
package com.torrolin.plazza.activity;

import android.support.design.widget.Snackbar;

import com.torrolin.plazza.R;
import com.torrolin.plazza.api.RetryCallback;
import com.torrolin.plazza.model.Node;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

class NodesCallback extends RetryCallback<List<Node>>
{
    final SecondTabFragment fragment;
    final boolean forceReload;
    NodesCallback(SecondTabFragment frag, Call call, boolean force)
    {
        super(call);
        fragment= frag;
        forceReload = force;
    }

    @Override
    public void onResponse(Call<List<Node>> call, final Response<List<Node>> res) {
        // A null body or a status outside 2xx is sent to onFailure, so the user gets the same
        // retry snackbar as for a network error.
        if (res.body() == null || !res.isSuccessful()) {
            onFailure(call, new Throwable("null response"));
            return;
        }
        fragment.hideProgress(forceReload);
        // loadedAt feeds the three-minute staleness check in SecondTabFragment.restoreOrLoad.
        fragment.loadedAt=System.currentTimeMillis();
        fragment.nodes = res.body();
        fragment.showNodes();
    }

    @Override
    public void onFailure(Call<List<Node>> call, Throwable t) {
        fragment.hideProgress(forceReload);

        try {
            // The catch covers a fragment that is no longer attached, where getActivity() returns
            // null.
            fragment.snackbar = Snackbar.make(fragment.binding.swipeRefresh, fragment.getActivity().getString(R.string.Error_Internet), 0)
                    .setAction(fragment.getActivity().getString(R.string.InternetErrorRetry), new RetryNodesClickListener(this));

            fragment.snackbar.show();
        } catch (Exception ignored) {
        }
    }
}
