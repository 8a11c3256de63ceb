package com.torrolin.plazza.activity;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener
{
    final NodesCallback callback;
    RetryClickListener2(NodesCallback frag)
    {
        callback=frag;
    }

    @Override
    public void onClick(View view) {
        // Dismisses the snackbar first, then reloads with the non-forced progress.
        callback.fragment.snackbar.dismiss();
        callback.fragment.loadNodes(false);
    }
}
