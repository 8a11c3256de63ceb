package com.torrolin.plazza.api;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Caches one client per base URL in static fields. The language given on the first call is fixed
 * into that client's headers, and later values are ignored until reset().
 * Both base URLs derive from the server address: the root is the server itself, the node API is
 * server + "plazza_4/". The address comes from the system property "plazza.server" when set, else
 * the store's host; setServer changes it and drops the cached clients.
 */
public class ApiClient {
    private static String server = System.getProperty("plazza.server", "https://www.appstore.example/");
    private static Retrofit retrofit = null;
    private static NodeApi nodeApi = null;
    private static Retrofit rootRetrofit = null;
    private static PlazzaApi plazzaApi = null;

    /**
     * baseUrl must end in "/", e.g. "http://127.0.0.1:8080/".
     */
    public static void setServer(String baseUrl) {
        server = baseUrl;
        reset();
    }

    public static Retrofit getRetrofit(int language) {
        if (retrofit==null) {
            final HeaderInterceptor headerInterceptor = new HeaderInterceptor(language);

            final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.addInterceptor(headerInterceptor);
            final OkHttpClient client = clientBuilder.build();

            retrofit = new Retrofit.Builder()
                    .baseUrl(server + "plazza_4/")
                    .client(client)
                    .addConverterFactory(MoshiConverterFactory.create())
                    .build();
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
            nodeApi = getRetrofit(language).create(NodeApi.class);
        }
        return nodeApi;
    }

    /**
     * Separate client for PlazzaApi, with HeaderInterceptorAlt and ScalarsConverterFactory in place
     * of MoshiConverterFactory.
     */
    public static Retrofit getRootRetrofit(int language) {
        if (rootRetrofit==null) {
            final HeaderInterceptorAlt headerInterceptorAlt = new HeaderInterceptorAlt(language);
            final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.addInterceptor(headerInterceptorAlt);
            final OkHttpClient client = clientBuilder.build();

            rootRetrofit = new Retrofit.Builder()
                    .baseUrl(server)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build();
        }
        return rootRetrofit;
    }

    public static PlazzaApi getPlazzaApi(int language) {
        if (plazzaApi == null) {
            plazzaApi = getRootRetrofit(language).create(PlazzaApi.class);
        }
        return plazzaApi;
    }

}
