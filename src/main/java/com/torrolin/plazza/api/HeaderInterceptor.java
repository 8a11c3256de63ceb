package com.torrolin.plazza.api;

import android.os.Build;

import b.am;
import b.an;
import b.bg;

import java.io.IOException;

/**
 * Adds fixed headers to every request on the plazza_4 client. LANG is the value captured at
 * construction.
 */
final class HeaderInterceptor implements am {
    final int language;

    HeaderInterceptor(int language) {
        this.language = language;
    }

    @Override
    public bg a(final an chain) throws IOException {
        // USER_ARCH falls back to "arm" when the os.arch property is unset.
        return chain.a(chain.a().e()
                .b("PLAZZA", "413")
                .b("LANG", "" + this.language)
                .b("USER_PLATFORM", "" + Build.VERSION.SDK_INT)
                .b("USER_ARCH", System.getProperty("os.arch") == null ? "arm" : System.getProperty("os.arch"))
                .a()
        );
    }
}
