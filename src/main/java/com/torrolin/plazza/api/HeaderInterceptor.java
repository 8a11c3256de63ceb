/*
 * Adds the store's request headers to each call made through the node API client that
 * ApiClient.getRetrofit builds. The language is fixed when the interceptor is created and stays
 * until ApiClient drops that client.
 */
package com.torrolin.plazza.api;

import android.os.Build;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

final class HeaderInterceptor implements Interceptor {
    final int language;

    HeaderInterceptor(int language) {
        this.language = language;
    }

    @Override
    public Response intercept(final Interceptor.Chain chain) throws IOException {
        // Sends a copy of the request with four headers appended: LANG carries the language as
        // decimal text, and USER_ARCH falls back to "arm" when the os.arch property is unset.
        return chain.proceed(chain.request().newBuilder()
                .addHeader("PLAZZA", "413")
                .addHeader("LANG", "" + this.language)
                .addHeader("USER_PLATFORM", "" + Build.VERSION.SDK_INT)
                .addHeader("USER_ARCH", System.getProperty("os.arch") == null ? "arm" : System.getProperty("os.arch"))
                .build()
        );
    }
}
