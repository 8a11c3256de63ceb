package com.torrolin.plazza.api;

import b.as;
import b.au;

import d.a.b.l;
import d.ay;
import d.ba;

/**
 * Caches one client per base URL in static fields. The language given on the first call is fixed
 * into that client's headers, and later values are ignored until reset().
 */
public class ApiClient {
    private static ay retrofit = null;
    private static NodeApi nodeApi = null;
    private static ay rootRetrofit = null;
    private static PlazzaApi plazzaApi = null;

    public static ay getRetrofit(int language) {
        if (retrofit==null) {
            final HeaderInterceptor headerInterceptor = new HeaderInterceptor(language);

            final au clientBuilder = new au();
            clientBuilder.a(headerInterceptor);
            final as client = clientBuilder.a();

            retrofit = new ba()
                    .a("https://www.appstore.example/plazza_4/")
                    .a(client)
                    .a(d.a.a.a_2.a())
                    .a();
        }
        return retrofit;
    }

    /**
     * Clears both clients and both APIs, so the next getter rebuilds everything with the language
     * passed at that time.
     */
    public static void reset() {
        retrofit = null;
        nodeApi = null;
        rootRetrofit = null;
        plazzaApi = null;
    }

    /**
     * Built from getRetrofit, so it shares that client's language and base URL.
     */
    public static NodeApi getNodeApi(int language) {
        if (nodeApi == null) {
            nodeApi = getRetrofit(language).a(NodeApi.class);
        }
        return nodeApi;
    }

    /**
     * Separate client for PlazzaApi, with HeaderInterceptorAlt and l.a() in place of
     * d.a.a.a_2.a().
     */
    public static ay getRootRetrofit(int language) {
        if (rootRetrofit==null) {
            final HeaderInterceptorAlt headerInterceptorAlt = new HeaderInterceptorAlt(language);
            final au clientBuilder = new au();
            clientBuilder.a(headerInterceptorAlt);
            final as client = clientBuilder.a();

            rootRetrofit = new ba()
                    .a("https://www.appstore.example/")
                    .a(client)
                    .a(l.a())
                    .a();
        }
        return rootRetrofit;
    }

    public static PlazzaApi getPlazzaApi(int language) {
        if (plazzaApi == null) {
            plazzaApi = getRootRetrofit(language).a(PlazzaApi.class);
        }
        return plazzaApi;
    }

}
