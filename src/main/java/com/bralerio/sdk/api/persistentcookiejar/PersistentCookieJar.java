/*
 * OkHttp calls saveFromResponse after each response and loadForRequest before each request. Both
 * work on the shared cache, which the constructor fills from the persistor, and both write their
 * changes through to the persistor. All three public methods are synchronized, so concurrent calls
 * do not interleave their cache and storage updates.
 */
package com.bralerio.sdk.api.persistentcookiejar;

import com.bralerio.sdk.api.persistentcookiejar.cache.CookieCache;
import com.bralerio.sdk.api.persistentcookiejar.persistence.CookiePersistor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies of the responses in memory and the persistent ones (those with an expiry)
 * also in the persistor, so a login survives a restart. Expired cookies are dropped when met.
 */
public class PersistentCookieJar implements ClearableCookieJar {

    private final CookieCache cache;
    private final CookiePersistor persistor;

    public PersistentCookieJar(CookieCache cache, CookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;
        this.cache.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cache.addAll(cookies);
        List<Cookie> persistent = new ArrayList<>();
        for (Cookie cookie : cookies) {
            // Session cookies, which have no expiry, go only into the cache and are gone after a
            // restart.
            if (cookie.persistent()) {
                persistent.add(cookie);
            }
        }
        persistor.saveAll(persistent);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> expired = new ArrayList<>();
        List<Cookie> valid = new ArrayList<>();
        for (Iterator<Cookie> it = cache.iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            // Every cached cookie is checked for expiry, not only those for this URL, so stale
            // cookies leave the cache on any request. Removal goes through the iterator because
            // the loop is still walking the cache.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                expired.add(cookie);
                it.remove();
            } else if (cookie.matches(url)) {
                valid.add(cookie);
            }
        }
        // Deleting them from storage as well keeps loadAll from bringing them back on the next
        // start.
        persistor.removeAll(expired);
        return valid;
    }

    @Override
    public synchronized void clear() {
        cache.clear();
        persistor.clear();
    }
}
