/*
 * Drives the WebActivity's progress indicator. Every update calls showProgress, and the update at
 * 100 then hides the indicator and moves focus into the WebView.
 */
package com.torrolin.plazza.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressClient extends WebChromeClient {
    final WebActivity activity;

    WebProgressClient(final WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(final WebView view, final int progress) {
        activity.showProgress();
        if (progress == 100) {
            activity.hideProgress();
            activity.binding.webView.requestFocus(View.FOCUS_DOWN);
        }
    }
}
