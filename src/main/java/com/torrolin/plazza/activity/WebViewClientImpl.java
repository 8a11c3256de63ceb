/*
 * WebView client that cancels any page load that hits an SSL certificate error. It keeps every
 * followed link inside the same WebView and writes the link's URL into the address bar first.
 */
package com.torrolin.plazza.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewClientImpl extends WebViewClient {
    final WebActivity activity;

    WebViewClientImpl(final WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
        // Pages with certificate errors are not loaded
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        activity.binding.addressBar.urlText.setText(url);
        view.loadUrl(url);
        // Returning true tells the WebView that this method already handled the URL, so the
        // default navigation does not also run.
        return true;
    }
}
