/*
 * Adds the same four request headers to each call made through the root client that
 * ApiClient.getRootRetrofit builds. The language is fixed when the interceptor is created and
 * stays until ApiClient drops that client.
 */
package com.torrolin.plazza.api;

import android.os.Build;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

final class HeaderInterceptorAlt implements Interceptor {
    final int language;

    HeaderInterceptorAlt(int language) {
        this.language = language;
    }

    @Override
    public Response intercept(final Interceptor.Chain chain) throws IOException {
        // Sends a copy of the request with the headers appended, so any header already on the
        // request stays as well; USER_ARCH falls back to "arm" when os.arch is null.
        return chain.proceed(chain.request().newBuilder()
                .addHeader("PLAZZA", "413")
                .addHeader("LANG", "" + this.language)
                .addHeader("USER_PLATFORM", "" + Build.VERSION.SDK_INT)
                .addHeader("USER_ARCH", System.getProperty("os.arch") == null ? "arm" : System.getProperty("os.arch"))
                .build()
        );
    }
}
