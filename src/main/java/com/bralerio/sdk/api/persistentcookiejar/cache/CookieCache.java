package com.bralerio.sdk.api.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

/**
 * In-memory cookie cache.
 */
public interface CookieCache extends Iterable<Cookie> {
    /**
     * Same as {@link java.util.List#addAll(Collection)} call on this cache.
     *
     * @param cookies cookies to be added
     */
    void addAll(Collection<Cookie> cookies);

    /**
     * Remove all elements from cache.
     */
    void clear();
}
