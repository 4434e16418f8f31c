// Stands in for com.umeng.socialize.PlatformConfig (Umeng share, not served): the share service
// is not rebuilt, so the platform keys have nothing to configure.
package com.umeng.socialize;

public class PlatformConfig {

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
