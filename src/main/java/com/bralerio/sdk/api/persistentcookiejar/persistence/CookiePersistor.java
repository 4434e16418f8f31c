package com.bralerio.sdk.api.persistentcookiejar.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * Persistent cookie storage.
 */
public interface CookiePersistor {
    /**
     * @return all stored cookies
     */
    List<Cookie> loadAll();

    /**
     * Store all given cookies.
     *
     * @param cookies list of cookies to store
     */
    void saveAll(Collection<Cookie> cookies);

    /**
     * Delete all given cookies.
     *
     * @param cookies cookies to be removed
     */
    void removeAll(Collection<Cookie> cookies);

    /**
     * Clear all cookies from the store.
     */
    void clear();
}
