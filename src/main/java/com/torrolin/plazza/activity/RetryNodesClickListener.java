/*
 * Snackbar retry action: dismisses the fragment's error snackbar, then reloads the nodes with the
 * swipe spinner in place of the full progress view.
 */
package com.torrolin.plazza.activity;

import android.view.View;

class RetryNodesClickListener implements View.OnClickListener
{
    final NodesCallback callback;
    RetryNodesClickListener(NodesCallback frag)
    {
        callback=frag;
    }

    @Override
    public void onClick(View view) {
        callback.fragment.snackbar.dismiss();
        callback.fragment.loadNodes(false);
    }
}
