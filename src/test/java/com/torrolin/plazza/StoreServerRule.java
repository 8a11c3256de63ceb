package com.torrolin.plazza;

import com.torrolin.plazza.api.ApiClient;
import com.torrolin.plazza.server.StoreServer;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/** Starts the store server's stand-in on a free port of 127.0.0.1 and points the app at it. */
public class StoreServerRule extends ExternalResource {
    public StoreServer server;

    @Override
    protected void before() throws Throwable {
        server = new StoreServer();
        server.start(0);
        ApiClient.setServer(server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper until the condition holds: replies arrive from other threads. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }
}
