package cn.evrezo.apps.bralerio.utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Date text for epoch milliseconds. Formatters are kept per pattern and used on the main thread
 * only.
 */
public class DateFormat {

    private static Map<String, SimpleDateFormat> formats = new HashMap<>();

    private DateFormat() {
    }

    /**
     * Drops the kept formatters, so the next ones pick up the current locale and time zone.
     */
    public static void reset() {
        formats.clear();
    }

    public static String formatDate(long time, String pattern) {
        SimpleDateFormat format = formats.get(pattern);
        if (format == null) {
            format = new SimpleDateFormat(pattern, Locale.getDefault());
            formats.put(pattern, format);
        }
        return format.format(new Date(time));
    }

    /**
     * Day and minute, e.g. "2017-08-20 18:00".
     */
    public static String formatDate6(long time) {
        return formatDate(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * Date and time in the device's own style, e.g. for "last refreshed" labels.
     */
    public static String getDateString(long time, Context context) {
        return DateUtils.formatDateTime(context, time,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_TIME);
    }
}
