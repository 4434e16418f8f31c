/*
 * Saves and reads an app token string in the default SharedPreferences under the key app_token, so
 * the value persists across app restarts.
 */
package com.bralerio.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class PrefNetAppStore {

    private static final String APP_TOKEN = "app_token";

    static SharedPreferences getSharedPreferences(Context ctx) {
        return ctx != null ? PreferenceManager.getDefaultSharedPreferences(ctx) : PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    public static void setAppToken(Context context,String token) {
        // A null or empty token is ignored, which leaves any earlier saved token in place.
        if (!TextUtils.isEmpty(token)) {
            final SharedPreferences preferences = getSharedPreferences(context);
            final SharedPreferences.Editor edit = preferences.edit();
            edit.putString(APP_TOKEN, token);
            // commit writes the change synchronously before returning.
            edit.commit();
        }
    }

    public static String getAppToken(Context context) {
        final SharedPreferences preferences = getSharedPreferences(context);
        // Falls back to an empty string when no token has been saved yet.
        return preferences.getString(APP_TOKEN, "");
    }
}
