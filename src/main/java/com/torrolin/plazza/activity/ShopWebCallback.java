/*
 * String-reply callback for PurchaseClickListener that reaches AppActivity through its activity
 * field. It differs from NodeWebCallback only on code 0, where WebActivity receives the fixed
 * extra type 2 instead of the node.
 */
package com.torrolin.plazza.activity;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.util.Log;

import com.torrolin.plazza.R;
import com.torrolin.plazza.util.AppConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the VIP reply for PurchaseClickListener: "1" continues to startInstall, "0" closes the
 * filter overlay and opens WebActivity with type 2, and any other code shows an error.
 */
class ShopWebCallback implements Callback<String> {

    final PurchaseClickListener outer;

    ShopWebCallback(PurchaseClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        String boolResp = response.body();
        // A null body fails every equalsIgnoreCase test on the literals and so reaches the error
        // branch.
        if ("1".equalsIgnoreCase(boolResp)) {
            // hideProgress is not called on this branch; every other branch and onFailure call it
            // first.
            outer.activity.startInstall();
        } else if ("0".equalsIgnoreCase(boolResp)) {
            outer.activity.hideProgress();
            outer.activity.app2.broadcastFilter();
            Intent i = new Intent(outer.activity, WebActivity.class);
            i.putExtra("type", 2);
            outer.activity.startActivity(i);
        } else {
            outer.activity.hideProgress();
            outer.activity.snackbar = Snackbar
                    .make(outer.activity.findViewById(android.R.id.content), outer.activity.getString(R.string.Error_Internet), Snackbar.LENGTH_LONG);
            outer.activity.snackbar.show();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable throwable) {
        // The throwable is logged only when debugLogging is set; after that the progress is hidden
        // and the error snackbar, anchored on the content view, has no retry action.
        if (AppConfig.debugLogging)
            Log.e("lol", throwable.toString());
        outer.activity.hideProgress();
        outer.activity.snackbar = Snackbar
                .make(outer.activity.findViewById(android.R.id.content), outer.activity.getString(R.string.Error_Internet), Snackbar.LENGTH_LONG);
        outer.activity.snackbar.show();
    }
}
