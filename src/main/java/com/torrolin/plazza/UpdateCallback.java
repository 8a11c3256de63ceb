package com.torrolin.plazza;

import android.util.Log;

import com.torrolin.plazza.model.Node;
import com.torrolin.plazza.util.AppConfig;

import d.ax;
import d.h;
import d.k;

import java.util.List;
import java.util.Map;

class UpdateCallback implements k<List<Node>> {

    final Map map;
    final UpdateChecker checker;

    UpdateCallback(UpdateChecker checker, Map map) {
        this.checker = checker;
        this.map = map;
    }

    @Override
    public void a(h<List<Node>> call, ax<List<Node>> response) {
        List<Node> body = response.b();
        // A missing body or an unsuccessful status goes to the failure path, so nothing is loaded.
        if (body == null || !response.a()) {
            a(call, new Throwable("null response"));
            return;
        }
        if (body != null) {
            // An empty list is dropped, so onNodesLoaded only receives at least one node.
            if (body.size() > 0) {
                checker.app.onNodesLoaded(body, map);
            }
        }
    }

    @Override
    public void a(h<List<Node>> call, Throwable t) {
        if (AppConfig.debugLogging)
            if (t != null) Log.e("updatechecker, error !", t.getMessage());
    }
}
