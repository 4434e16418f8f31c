/*
 * Keeps login state, user details and cached server responses in the app's default
 * SharedPreferences, one key per item. Object values are turned into JSON with Gson when saved and
 * parsed back into the given class when read, while flags and strings are stored directly. Each
 * setter opens its own editor and calls commit(), so writes are independent and finish before the
 * call returns. Object setters ignore null, which leaves any earlier value in place. Object
 * getters return null when nothing is stored, and string getters return "".
 */
package cn.evrezo.apps.bralerio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.bralerio.sdk.model.UserMo;
import com.bralerio.sdk.model.UserProfileMo;
import com.bralerio.sdk.respone.CountryResponse;
import com.bralerio.sdk.respone.GetusercollectuserandcircleResp;
import com.bralerio.sdk.respone.TicketGetorderlistResp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import cn.evrezo.apps.bralerio.App;

public class PrefAppStore {
    /**
     * The key strings, not the constant names, are what is written to disk, so renaming a string
     * makes data saved under the old key unreachable.
     */
    private static final String USER_ID = "user_id";
    private static final String USER_PHONENUM = "user_phonenum";
    private static final String USER_PASSWORD = "user_password";
    private static final String USER_IS_CHECK_PASSWORD = "user_is_check_password";//是否记住密码
    private static final String IS_LOGIN = "is_login";
    private static final String USER_MO = "user_mo";//用户信息
    private static final String USER_PROFILE = "USER_PEOFILE";//用户详细信息
    private static final String BUY_TICKET_ORDER_ID = "ticket_order_id";    //购买门票返回的订单ID
    private static final String MY_TICKETS_LIST = "my_tickets_list";    //我的门票列表
    private static final String CITY_LIST = "city_list";    //城市列表
    private static final String LOCAL_COLLECT_LIST = "local_collect_list";    //本地个人收藏
    /**
     * Every read and write in this class goes through here. A null Context falls back to
     * App.getAppCtx(), so callers without an Activity at hand may pass null and still reach the
     * same preferences file.
     */
    static SharedPreferences getSharedPreferences(final Context ctx) {
        return ctx != null ? PreferenceManager.getDefaultSharedPreferences(ctx)
                : PreferenceManager.getDefaultSharedPreferences(App.getAppCtx());
    }

    /**
     * Stores the whole UserMo as one JSON string under USER_MO. A null argument writes nothing, so
     * this cannot be used to clear a saved user.
     */
    public static void setUserMo(final Context context, final UserMo userMo) {
        if (userMo != null) {
            Gson gson = new Gson();
            final SharedPreferences.Editor editor = getSharedPreferences(context)
                    .edit();
            editor.putString(USER_MO, gson.toJson(userMo));
            // commit() writes synchronously on the calling thread; its boolean result is ignored
            // here, so a failed write goes unnoticed by the caller.
            editor.commit();
        }
    }

    public static void setUserProfile(final Context context, final UserProfileMo mUserProfileMo) {
        if (mUserProfileMo != null) {
            Gson gson = new Gson();
            final SharedPreferences.Editor editor = getSharedPreferences(context)
                    .edit();
            editor.putString(USER_PROFILE, gson.toJson(mUserProfileMo));
            editor.commit();
        }
    }

    /**
     * 获取用户信息
     *
     * @param context
     * @return
     */
    public static UserProfileMo getUserProfileMo(final Context context) {
        final SharedPreferences pref = PrefAppStore
                .getSharedPreferences(context);

        // Stays null when the key was never written: getString then returns the default "",
        // TextUtils.isEmpty treats that as empty, and parsing is skipped, so callers must
        // null-check the result.
        UserProfileMo userProfileMo = null;
        final String jsonMo = pref.getString(USER_PROFILE, "");
        if (!TextUtils.isEmpty(jsonMo)) {
            Gson gson = new Gson();
            // Gson throws a JsonSyntaxException if the stored text is not valid JSON, and this
            // method does not catch it.
            userProfileMo = gson.fromJson(jsonMo, UserProfileMo.class);
        }
        return userProfileMo;
    }

    /**
     * 获取城市列表
     *
     * @param context
     * @return
     */
    public static CountryResponse getCityList(final Context context) {
        final SharedPreferences pref = PrefAppStore
                .getSharedPreferences(context);

        // Same pattern as getUserProfileMo: null until setCityList has stored a non-null
        // CountryResponse.
        CountryResponse cityList = null;
        final String jsonMo = pref.getString(CITY_LIST, "");
        if (!TextUtils.isEmpty(jsonMo)) {
            Gson gson = new Gson();
            cityList = gson.fromJson(jsonMo, CountryResponse.class);
        }
        return cityList;
    }

    /**
     * Caches the whole CountryResponse as JSON so getCityList can return it later without a new
     * request.
     */
    public static void setCityList(final Context context, final CountryResponse cityList) {
        if (cityList != null) {
            Gson gson = new Gson();
            final SharedPreferences.Editor editor = getSharedPreferences(context)
                    .edit();
            editor.putString(CITY_LIST, gson.toJson(cityList));
            editor.commit();
        }
    }

    /**
     * 获取用户信息JSON
     *
     * @param context
     * @return
     */
    public static String getUserJson(final Context context) {

        final SharedPreferences pref = PrefAppStore
                .getSharedPreferences(context);

        // Returns the raw JSON that setUserMo wrote, the same text getUserMo parses, or "" when no
        // user has been saved.
        return pref.getString(USER_MO, "");
    }

    public static UserMo getUserMo(final Context context) {
        UserMo mUserMo;
        final SharedPreferences pref = PrefAppStore
                .getSharedPreferences(context);

        // A missing key yields null rather than an empty UserMo, so code that reads fields must
        // check for null first.
        mUserMo = null;
        final String jsonMo = pref.getString(USER_MO, "");
        if (!TextUtils.isEmpty(jsonMo)) {
            Gson gson = new Gson();
            mUserMo = gson.fromJson(jsonMo, UserMo.class);
        }
        return mUserMo;
    }

    /**
     * The login flag is kept apart from USER_MO and USER_ID; setting it to false does not remove
     * the saved user or ID.
     */
    public static void setIsLogin(final Context context, boolean islogin) {
        final SharedPreferences.Editor editor = PrefAppStore
                .getSharedPreferences(context).edit();
        editor.putBoolean(IS_LOGIN, islogin);
        editor.commit();

    }

    /**
     * Reads the same key with the same default as isLogin, so the two methods always agree; both
     * report false before the flag is first written.
     */
    public static boolean getIsLogin(final Context context) {
        return PrefAppStore.getSharedPreferences(context).getBoolean(IS_LOGIN,
                false);
    }

    public static void setUserId(final Context context, String userid) {
        final SharedPreferences.Editor editor = PrefAppStore
                .getSharedPreferences(context).edit();
        // Android's SharedPreferences treats putString with a null value as removing the key, so
        // setUserId(ctx, null) makes getUserId return "" again.
        editor.putString(USER_ID, userid);
        editor.commit();

    }

    public static String getUserId(final Context context) {
        return PrefAppStore.getSharedPreferences(context).getString(USER_ID,
                "");
    }

    /**
     * 是否登录
     *
     * @param context
     * @return
     */
    public static boolean isLogin(final Context context) {
        return PrefAppStore.getSharedPreferences(context).getBoolean(IS_LOGIN,
                false);
    }

    public static void setUserPhonenum(final Context context, String userPhoneNum) {
        final SharedPreferences.Editor editor = PrefAppStore
                .getSharedPreferences(context).edit();
        editor.putString(USER_PHONENUM, userPhoneNum);
        editor.commit();

    }

    public static String getUserPhonenum(final Context context) {
        return PrefAppStore.getSharedPreferences(context).getString(
                USER_PHONENUM, "");
    }

    public static void setUserPassword(final Context context, String userPassword) {
        final SharedPreferences.Editor editor = PrefAppStore
                .getSharedPreferences(context).edit();
        editor.putString(USER_PASSWORD, userPassword);
        editor.commit();

    }

    public static String getUserPassword(final Context context) {
        return PrefAppStore.getSharedPreferences(context).getString(
                USER_PASSWORD, "");
    }

    /**
     * Editor calls are chained here, but the result is the same as the other setters: one key
     * written, then committed.
     */
    public static void setIsCheckPassword(final Context context, boolean isCheckPassword) {
        getSharedPreferences(context).edit()
                .putBoolean(USER_IS_CHECK_PASSWORD, isCheckPassword).commit();
    }

    public static boolean getIsCheckPassword(final Context context) {
        // Unlike IS_LOGIN, this flag defaults to true, so a fresh install reports the option as on
        // until setIsCheckPassword(ctx, false) is called.
        return getSharedPreferences(context).getBoolean(USER_IS_CHECK_PASSWORD,
                true);
    }

    /**
     * 设置购买门票返回的订单号
     *
     * @param ctx
     * @param orderId
     */
    public static void setBuyTicketOrderId(final Context ctx, String orderId) {
        // Only one order ID is kept, and each call overwrites the previous one.
        final SharedPreferences.Editor editor = PrefAppStore
                .getSharedPreferences(ctx).edit();
        editor.putString(BUY_TICKET_ORDER_ID, orderId);
        editor.commit();
    }

    /**
     * 获取购买门票返回的订单号
     *
     * @param context
     * @return
     */
    public static String getBuyTicketOrderId(final Context context) {
        return PrefAppStore.getSharedPreferences(context).getString(BUY_TICKET_ORDER_ID, "");
    }

    /**
     * Caches the ticket order list as JSON; a null list writes nothing and keeps the last cached
     * copy.
     */
    public static void setMyTicketsList(final Context context, final TicketGetorderlistResp myTicketsList) {
        if (myTicketsList != null) {
            Gson gson = new Gson();
            final SharedPreferences.Editor editor = getSharedPreferences(context)
                    .edit();
            editor.putString(MY_TICKETS_LIST, gson.toJson(myTicketsList));
            editor.commit();
        }

    }

    /**
     * 获取我的门票列表
     *
     * @param context
     * @return
     */
    public static TicketGetorderlistResp getMyTicketsList(final Context context) {
        final SharedPreferences pref = PrefAppStore
                .getSharedPreferences(context);

        // Null when nothing has been cached; otherwise the list as last saved, which may be older
        // than the server's current data.
        TicketGetorderlistResp myTicketsList = null;
        final String jsonMo = pref.getString(MY_TICKETS_LIST, "");
        if (!TextUtils.isEmpty(jsonMo)) {
            Gson gson = new Gson();
            myTicketsList = gson.fromJson(jsonMo, TicketGetorderlistResp.class);
        }
        return myTicketsList;
    }

    /**
     * The list is saved as a JSON array. An empty list is stored as "[]", which is not empty text,
     * so getLocalCollectList then returns an empty list rather than null.
     */
    public static void setLocalCollectList(final Context context, final List<GetusercollectuserandcircleResp.ResultBean> collectList) {
        if (collectList != null) {
            Gson gson = new Gson();
            final SharedPreferences.Editor editor = getSharedPreferences(context)
                    .edit();
            editor.putString(LOCAL_COLLECT_LIST, gson.toJson(collectList));
            editor.commit();
        }

    }

    /**
     * 获取本地个人收藏列表
     *
     * @param context
     * @return
     */
    public static List<GetusercollectuserandcircleResp.ResultBean> getLocalCollectList(final Context context) {
        final SharedPreferences pref = PrefAppStore
                .getSharedPreferences(context);

        List<GetusercollectuserandcircleResp.ResultBean> collectList = null;
        final String jsonMo = pref.getString(LOCAL_COLLECT_LIST, "");
        if (!TextUtils.isEmpty(jsonMo)) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass preserves the element type that erasure removes
            // from List. With List.class, Gson would fill the list with generic maps instead of
            // ResultBean objects.
            collectList = gson.fromJson(jsonMo, new TypeToken<List<GetusercollectuserandcircleResp.ResultBean>>() {
            }.getType());
        }
        return collectList;
    }
}
