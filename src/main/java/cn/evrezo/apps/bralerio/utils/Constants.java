/*
 * Holds app-wide static values: a fixed app ID and a reassignable merchant ID.
 */
package cn.evrezo.apps.bralerio.utils;

public class Constants {

    /**
     * App ID
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * 微信帐号商家
     */
    public static String MCH_ID = "";
}
