/*
 * Handles the string reply that DataDownloadClickListener requests for a paid, unbought node, and
 * reaches AppActivity through outer.outer. The progress shown by the click is hidden on every path
 * except code 1, where the download request follows instead.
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
 * Reply to the bought check of a paid item. It behaves like TypeWebInstallCallback, except that "0"
 * hands the node to WebActivity.
 */
class NodeInstallCallback implements Callback<String> {

    final DataDownloadClickListener outer;

    NodeInstallCallback(DataDownloadClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        String boolResp = response.body();
        // Code 1 sets mode 3 before requestDownload, the same mode DataDownloadClickListener sets
        // for an item that is already bought.
        if ("1".equalsIgnoreCase(boolResp)) {
            outer.outer.node.diffInstall = 3;
			outer.outer.requestDownload();
        } else if ("0".equalsIgnoreCase(boolResp)) {
            outer.outer.hideProgress();
            outer.outer.app2.broadcastFilter();
            Intent i = new Intent(outer.outer, WebActivity.class);
            i.putExtra("node", outer.outer.node);
            outer.outer.startActivity(i);
        } else {
            outer.outer.hideProgress();
            outer.outer.snackbar = Snackbar
                    .make(outer.outer.findViewById(android.R.id.content), outer.outer.getString(R.string.Error_Internet), Snackbar.LENGTH_LONG);
            outer.outer.snackbar.show();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable throwable) {
        if (AppConfig.debugLogging)
            Log.e("lol", throwable.toString());
        outer.outer.hideProgress();
        outer.outer.snackbar = Snackbar
                .make(outer.outer.findViewById(android.R.id.content), outer.outer.getString(R.string.Error_Internet), Snackbar.LENGTH_LONG);
        outer.outer.snackbar.show();
    }
}
