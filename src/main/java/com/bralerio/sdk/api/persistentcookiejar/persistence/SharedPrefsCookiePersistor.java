/*
 * saveAll and removeAll batch their changes into one editor and write them with commit, which
 * blocks until the file is written. loadAll rebuilds each cookie by turning its key back into a
 * URL and parsing the stored Set-Cookie text against that URL. key() builds the key from the
 * cookie's scheme, domain, path and name, so saving a cookie again overwrites its older entry.
 */
package com.bralerio.sdk.api.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Stores each cookie in SharedPreferences in its Set-Cookie form, under its scheme, domain,
 * path and name.
 */
public class SharedPrefsCookiePersistor implements CookiePersistor {

    private final SharedPreferences sharedPreferences;

    public SharedPrefsCookiePersistor(Context context) {
        this.sharedPreferences = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    private static String key(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    @Override
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            String key = entry.getKey();
            // Keys written by saveAll always contain '|'. The text before the last one is the URL
            // that Cookie.parse checks the cookie's domain and path against. A key without '|'
            // would make substring throw.
            HttpUrl url = HttpUrl.parse(key.substring(0, key.lastIndexOf('|')));
            // Entries whose URL or cookie text fails to parse are skipped rather than failing the
            // whole load.
            Cookie cookie = url == null ? null : Cookie.parse(url, (String) entry.getValue());
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            // Cookie.toString() gives the Set-Cookie form that loadAll parses back.
            editor.putString(key(cookie), cookie.toString());
        }
        editor.commit();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(key(cookie));
        }
        editor.commit();
    }

    @Override
    public void clear() {
        sharedPreferences.edit().clear().commit();
    }
}
