/*
 * Handles the asynchronous result of a Retrofit call that returns a list of nodes. A successful,
 * non-empty body is passed with the stored map to checker.app.syncUpdates, and then
 * checker.notifyUpdates is called. An error response or a missing body is sent to onFailure, which
 * does no more than log.
 */
package com.torrolin.plazza;

import android.util.Log;

import com.torrolin.plazza.model.Node;
import com.torrolin.plazza.util.AppConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;
import java.util.Map;

class UpdateCallback implements Callback<List<Node>> {

    final Map map;
    final UpdateChecker checker;

    UpdateCallback(UpdateChecker checker, Map map) {
        this.checker = checker;
        this.map = map;
    }

    @Override
    public void onResponse(Call<List<Node>> call, Response<List<Node>> response) {
        List<Node> body = response.body();
        // A response with no body and an unsuccessful status both go to onFailure, so they share
        // the same logging path.
        if (body == null || !response.isSuccessful()) {
            onFailure(call, new Throwable("null response"));
            return;
        }
        if (body != null) {
            // An empty list is dropped, so syncUpdates only receives at least one node.
            if (body.size() > 0) {
                checker.app.syncUpdates(body, map);
                // Called only after syncUpdates has returned, so the notification follows the
                // synced state.
                checker.notifyUpdates();
            }
        }
    }

    @Override
    public void onFailure(Call<List<Node>> call, Throwable t) {
        // Nothing is logged unless debug logging is on, and a null throwable is skipped.
        if (AppConfig.debugLogging)
            if (t != null) Log.e("updatechecker, error !", t.getMessage());
    }
}
