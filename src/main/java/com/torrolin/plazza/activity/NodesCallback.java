package com.torrolin.plazza.activity;

import android.support.design.widget.Snackbar;

import com.torrolin.plazza.R;
import com.torrolin.plazza.api.RetryCallback;
import com.torrolin.plazza.model.Node;

import java.util.List;

/**
 * forceReload must match the value passed to showProgress, so that the progress indicator that was
 * shown is the one hidden.
 */
class NodesCallback extends RetryCallback<List<Node>>
{
    final SecondTabFragment fragment;
    final boolean forceReload;
    NodesCallback(SecondTabFragment frag, d.h call, boolean force)
    {
        super(call);
        fragment= frag;
        forceReload = force;
    }

    @Override
    public void a(d.h<List<Node>> call, final d.ax<List<Node>> res) {
        fragment.hideProgress(forceReload);
        // loadedAt changes only on success, so a failed load leaves the cache timer where it was.
        fragment.loadedAt=System.currentTimeMillis();
        fragment.nodes = res.b();
        fragment.showNodes();
    }

    @Override
    public void a(d.h<List<Node>> call, Throwable t) {
        fragment.hideProgress(forceReload);

        try {
            // The snackbar offers a retry that reloads with the swipe spinner. Any exception while
            // building or showing it is ignored.
            fragment.snackbar = Snackbar.a(fragment.binding.swipeRefresh, fragment.j().getString(R.string.Error_Internet), 0)
                    .a(fragment.j().getString(R.string.InternetErrorRetry), new RetryClickListener2(this));

            fragment.snackbar.a();
        } catch (Exception ignored) {
        }
    }
}
