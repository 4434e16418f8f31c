package cn.evrezo.apps.bralerio.utils;

import android.content.Context;

import java.io.File;

/**
 * Where offline guides are kept: one JSON file per event in the "offline" folder, and their
 * cover images in "offline_img", both under the app's own files.
 */
public class CacheFileUtil {

    private CacheFileUtil() {
    }

    /**
     * The named folder, created when missing.
     */
    public static File getCacheDirectory(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The offline guide file of one event, e.g. ".../offline/12".
     */
    public static String getCacheOffLinePath(Context context, int eventId) {
        return getCacheDirectory(context, "offline").getAbsolutePath() + "/" + eventId;
    }
}
