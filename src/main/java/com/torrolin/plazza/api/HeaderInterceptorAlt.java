package com.torrolin.plazza.api;

import android.os.Build;

import b.am;
import b.an;
import b.bg;

import java.io.IOException;

/**
 * Sends the same headers as HeaderInterceptor, for the root client. Change both together to keep
 * the two clients' headers matching.
 */
final class HeaderInterceptorAlt implements am {
    final int language;

    HeaderInterceptorAlt(int language) {
        this.language = language;
    }

    @Override
    public bg a(final an chain) throws IOException {
        return chain.a(chain.a().e()
                .b("PLAZZA", "413")
                .b("LANG", "" + this.language)
                .b("USER_PLATFORM", "" + Build.VERSION.SDK_INT)
                .b("USER_ARCH", System.getProperty("os.arch") == null ? "arm" : System.getProperty("os.arch"))
                .a()
        );
    }
}
