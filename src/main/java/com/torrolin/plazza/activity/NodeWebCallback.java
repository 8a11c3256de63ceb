/*
 * Handles a string reply for PurchaseClickListener and reaches AppActivity through its activity
 * field: code 1 continues to startInstall, code 0 opens WebActivity with the node, and any other
 * code or a failed call hides the progress and shows an error snackbar.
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

class NodeWebCallback implements Callback<String> {

    final PurchaseClickListener outer;

    NodeWebCallback(PurchaseClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        String boolResp = response.body();
        if ("1".equalsIgnoreCase(boolResp)) {
            // Only this branch leaves hideProgress uncalled; the next step is startInstall.
            outer.activity.startInstall();
        } else if ("0".equalsIgnoreCase(boolResp)) {
            outer.activity.hideProgress();
            // broadcastFilter runs before WebActivity starts, and the node travels as the node
            // extra, which putExtra accepts only as a Parcelable or Serializable.
            outer.activity.app2.broadcastFilter();
            Intent i = new Intent(outer.activity, WebActivity.class);
            i.putExtra("node", outer.activity.node);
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
        if (AppConfig.debugLogging)
            Log.e("lol", throwable.toString());
        outer.activity.hideProgress();
        outer.activity.snackbar = Snackbar
                .make(outer.activity.findViewById(android.R.id.content), outer.activity.getString(R.string.Error_Internet), Snackbar.LENGTH_LONG);
        outer.activity.snackbar.show();
    }
}
