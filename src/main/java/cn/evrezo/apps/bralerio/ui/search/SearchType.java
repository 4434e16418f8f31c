/*
 * Numeric codes 1 to 6 for the search categories. SearchAdapter uses them as RecyclerView view
 * types, and the static methods map a code back to a constant or to a display label.
 */
package cn.evrezo.apps.bralerio.ui.search;

import android.content.Context;

import cn.evrezo.apps.bralerio.R;

public enum SearchType {
    BOOK(1), USER(2), COMMUNITY(3), ACTIVITY(4), GRAIN_PIT(5), WAN_BY(6);

    /**
     * The default of 1 is always replaced by the constructor argument.
     */
    private int value = 1;

    SearchType(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Overloads the built-in valueOf(String); codes outside 1 to 6 map to BOOK, so 0 gives BOOK.
     */
    public static SearchType valueOf(int value) {
        switch (value) {
            case 1:
                return BOOK;
            case 2:
                return USER;
            case 3:
                return COMMUNITY;
            case 4:
                return ACTIVITY;
            case 5:
                return GRAIN_PIT;
            case 6:
                return WAN_BY;
            default:
                return BOOK;
        }
    }

    /**
     * Returns the localized label; 6 has no case, so WAN_BY and unknown codes get the book label.
     */
    public static String valueOf(Context ctx, int value) {
        String result = ctx.getResources().getString(R.string.search_book);
        switch (value) {
            case 1:
                result = ctx.getResources().getString(R.string.search_book);
                break;
            case 2:
                result = ctx.getResources().getString(R.string.search_user);
                break;
            case 3:
                result = ctx.getResources().getString(R.string.search_community);
                break;
            case 4:
                result = ctx.getResources().getString(R.string.search_activity);
                break;
            case 5:
                result = ctx.getResources().getString(R.string.search_grain_pit);
                break;
        }
        return result;
    }
}
