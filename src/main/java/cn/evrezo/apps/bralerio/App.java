/*
 * Sets up process-wide state when the application starts. It keeps the application object in a
 * static field and loads the stored user into another, then resets date formatting. After that it
 * initialises the network SDK, social sharing, Fresco image loading, Bugly crash reporting and
 * upgrade logging, in that order. Other classes read the context through getAppCtx and the user
 * through userMo, so both hold values only once onCreate has run. cleanLogin uses the stored
 * context to clear the login flag and open the login screen from any code, not only from an
 * activity.
 */
package cn.evrezo.apps.bralerio;

import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDexApplication;

import cn.evrezo.apps.bralerio.ui.login.LoginActivity;
import cn.evrezo.apps.bralerio.utils.DateFormat;
import cn.evrezo.apps.bralerio.utils.PrefAppStore;

import com.blankj.utilcode.utils.LogUtils;
import com.bralerio.sdk.NetApp;
import com.bralerio.sdk.model.UserMo;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

public class App extends MultiDexApplication {

    /**
     * Static handle to the application object, set in onCreate and read by getAppCtx and
     * cleanLogin; null until then.
     */
    private static Context appCtx;
    /**
     * User loaded from PrefAppStore once at start; MainActivity reads its id to refresh the
     * profile.
     */
    public static UserMo userMo;

    public static Context getAppCtx() {
        return appCtx;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before any SDK setup, so getAppCtx already returns the application for the rest
        // of onCreate.
        appCtx = this;
        userMo = PrefAppStore.getUserMo(this);
        
        DateFormat.reset();

        NetApp.initApp(this);
        initUmengConfig();
        Fresco.initialize(this);
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        // Reads the stored user again into a local; crash reports are tagged with its id, the SDK
        // token and the user JSON only when a user is stored.
        UserMo userMo = PrefAppStore.getUserMo(this);
        if(userMo !=null) {
            CrashReport.setUserId(userMo.id);
            CrashReport.putUserData(this, "token", NetApp.getAppToken());
            CrashReport.putUserData(this, "userMo", PrefAppStore.getUserJson(this));
        }

        // Every upgrade callback only logs its boolean under the "Beta" tag; no upgrade state
        // changes app behaviour here.
        Beta.upgradeStateListener = new UpgradeStateListener() {
            @Override
            public void onUpgradeFailed(boolean b) {
                LogUtils.d("Beta", " upgradeStateListener onUpgradeFailed ->: " + b);
            }

            @Override
            public void onUpgradeSuccess(boolean b) {
                LogUtils.d("Beta", " upgradeStateListener onUpgradeSuccess ->: " + b);
            }

            @Override
            public void onUpgradeNoVersion(boolean b) {
                LogUtils.d("Beta", " onUpgradeNoVersion onUpgradeSuccess ->: " + b);
            }

            @Override
            public void onUpgrading(boolean b) {
                LogUtils.d("Beta", " onUpgradeNoVersion onUpgrading ->: " + b);
            }

            @Override
            public void onDownloadCompleted(boolean b) {
                LogUtils.d("Beta", " onUpgradeNoVersion onDownloadCompleted ->: " + b);
            }
        };
    }

    // 清除本地登陆信息，跳转到登陆界面
    public static void cleanLogin() {
        // The login flag is cleared before navigating, so the stored state already shows
        // logged-out when the login screen opens.
        PrefAppStore.setIsLogin(appCtx, false);
        Intent i = new Intent(appCtx, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK drops the existing activity stack, so back from the
        // login screen cannot return to the old session's screens. NEW_TASK is also needed because
        // appCtx is not an activity.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appCtx.startActivity(i);
    }

    private void initUmengConfig() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET",
                "https://api.weibo.com/oauth2/default.html");

        // Sina auth type 1 and the auth-on-get-user-info setting are applied to the share API as
        // one config object.
        UMShareConfig config = new UMShareConfig();
        config.setSinaAuthType(1);
        config.isNeedAuthOnGetUserInfo(true);

        UMShareAPI.get(this).setShareConfig(config);
    }
}
