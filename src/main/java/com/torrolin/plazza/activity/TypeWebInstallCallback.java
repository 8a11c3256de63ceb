/*
 * Callback for the string reply that DataDownloadClickListener requests for a free node, reaching
 * AppActivity through outer.outer. It matches NodeInstallCallback except on code 0, where
 * WebActivity gets the fixed extra type 2 instead of the node.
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
 * Reply to the VIP check for a free item. "1" sets diffInstall to 3 and requests the download,
 * "0" closes the filter overlay and opens WebActivity with type 2, and anything else shows an
 * error.
 */
class TypeWebInstallCallback implements Callback<String> {

    final DataDownloadClickListener outer;

    TypeWebInstallCallback(DataDownloadClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        String boolResp = response.body();
        // The progress shown by the click stays up on this branch while requestDownload runs;
        // every other path hides it first.
        if ("1".equalsIgnoreCase(boolResp)) {
            outer.outer.node.diffInstall = 3;
			outer.outer.requestDownload();
        } else if ("0".equalsIgnoreCase(boolResp)) {
            outer.outer.hideProgress();
            // broadcastFilter is called before the activity starts, as in the other string-reply
            // callbacks here.
            outer.outer.app2.broadcastFilter();
            Intent i = new Intent(outer.outer, WebActivity.class);
            i.putExtra("type", 2);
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
