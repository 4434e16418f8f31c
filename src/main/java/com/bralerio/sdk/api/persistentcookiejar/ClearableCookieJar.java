package com.bralerio.sdk.api.persistentcookiejar;

import okhttp3.CookieJar;

/**
 * A CookieJar whose stored cookies can be removed with {@link #clear()}.
 */
public interface ClearableCookieJar extends CookieJar {
    void clear();
}
