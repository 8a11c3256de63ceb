/*
 * Snackbar retry: dismisses the fragment's failure snackbar and asks refresh for page 1 again.
 */
package com.torrolin.plazza.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final FirstPageCallback callback;

    RetryClickListener(FirstPageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        this.callback.fragment.snackbar.dismiss();
        this.callback.fragment.refresh();
    }
}
