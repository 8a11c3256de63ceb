/*
 * Shows a purchase page in a WebView, chosen by the "type" extra. Type 0, the default, needs a
 * Node parcelable and closes without one. Types 1 and 2 load fixed pages keyed only by
 * app.themeId. JavaScript is enabled, the cache is cleared, and WebViewClientImpl and
 * WebProgressClient handle navigation and progress. paymentCheckRunnable is posted once through
 * handler.
 */
package com.torrolin.plazza.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;

import com.torrolin.plazza.R;
import com.torrolin.plazza.databinding.ActivityWebBinding;
import com.torrolin.plazza.model.Node;
import com.torrolin.plazza.util.util;

public class WebActivity extends BaseActivity {
    Node node;
    int pageType;
    ActivityWebBinding binding;

    Handler handler = new Handler();
    Runnable paymentCheckRunnable = new WebPaymentRedirectTask(this);

    /**
     * Builds the page address from pageType, using the node's nid and app.themeId for type 0. Any
     * other type loads nothing and leaves the title unchanged.
     */
    void loadPurchaseUrl() {
        if (pageType == 0) {
            binding.webvu.loadUrl("https://www.storely.example/application/buyn/" + node.nid + "/" + app.themeId);
            binding.headerChildWeb.titleText.setText(getString(R.string.Buy) + " " + node.title);
        } else if (pageType == 1) {
            binding.webvu.loadUrl("https://www.storely.example/application/buyn/1/" + app.themeId);
            binding.headerChildWeb.titleText.setText(getString(R.string.Charge));
        } else if (pageType == 2) {
            binding.webvu.loadUrl("https://www.storely.example/application/buyn/2/" + app.themeId);
            binding.headerChildWeb.titleText.setText(getString(R.string.Vip));
        }

        // The URL label is refreshed from the WebView after loading starts, replacing the
        // placeholder set in onCreate.
        binding.headerChildWeb.urlText.setText(binding.webvu.getUrl());
        binding.webvu.requestFocus(View.FOCUS_DOWN);
    }

    void showProgress() {
        binding.progress.setVisibility(View.VISIBLE);
    }

    void hideProgress() {
        binding.progress.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web);

        util.applyFontRecursive(this, binding.toolbar);

        binding.headerChildWeb.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        binding.headerChildWeb.loadingIcon.setVisibility(View.VISIBLE);
        binding.headerChildWeb.urlText.setVisibility(View.VISIBLE);
        binding.headerChildWeb.urlText.setText("https://www.storely.example/application/buyn/");

        setDrawer(null, binding.drawer, (DrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_view));

        pageType = getIntent().getIntExtra("type", 0);

        // Only type 0 reads the node. For types 1 and 2, node stays null and loadPurchaseUrl never
        // touches it.
        if (pageType == 0) {
            node = getIntent().getParcelableExtra("node");
            if (node == null) {
                finish();
                return;
            }
        }

        // A fully transparent background lets the layout behind the WebView show until the page
        // paints.
        binding.webvu.setBackgroundColor(0x00000000);
        binding.webvu.getSettings().setJavaScriptEnabled(true);
        // Passing true also clears disk-cached files, so each purchase page is fetched fresh.
        binding.webvu.clearCache(true);
        binding.webvu.setWebViewClient(new WebViewClientImpl(this));
        binding.webvu.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        binding.webvu.setWebChromeClient(new WebProgressClient(this));

        // Runs paymentCheckRunnable once, 1000 ms after creation, on this thread's looper.
        handler.postDelayed(paymentCheckRunnable, 1000);

        loadPurchaseUrl();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
