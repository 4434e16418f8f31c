// Stands in for com.umeng.socialize.UMShareConfig (Umeng share, not served): the share service is
// not rebuilt, so these settings change nothing.
package com.umeng.socialize;

public class UMShareConfig {

    public void setSinaAuthType(int authType) {
    }

    public void isNeedAuthOnGetUserInfo(boolean needAuth) {
    }
}
