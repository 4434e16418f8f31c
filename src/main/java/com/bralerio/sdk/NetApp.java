/*
 * Holds process-wide SDK state: the application Context, one NetApp instance wrapping an
 * ApiManager, and the cached app token mirrored to PrefNetAppStore. initApp must run first,
 * because getAppCtx, getInstance and apiService read the static fields it sets. Before that they
 * see null, and apiService throws NullPointerException.
 */
package com.bralerio.sdk;

import android.app.Application;
import android.content.Context;

import com.bralerio.sdk.api.ApiManager;
import com.bralerio.sdk.api.NoSSLv3Factory;
import com.bralerio.sdk.model.UserMo;
import com.bralerio.sdk.util.PrefNetAppStore;

import javax.net.ssl.HttpsURLConnection;

public class NetApp {

    private static Context appCtx;
    private static NetApp app;
    private ApiManager apiManager = null;
    /**
     * 缓存的应用令牌
     */
    private static String appToken = "";

    public static UserMo userMo;
    /**
     * 获取全局Context
     *
     * @return Context
     */
    public static Context getAppCtx() {
        return appCtx;
    }

    public NetApp() {
        apiManager = new ApiManager();
        // Replaces the default SSL socket factory for every HttpsURLConnection created afterwards
        // in the process, not just this SDK's, each time a NetApp is constructed.
        HttpsURLConnection.setDefaultSSLSocketFactory(new NoSSLv3Factory());
    }

    /**
     * 初始化Context
     *
     * @param application 继承自 {@link android.app.Application}
     */
    public static void initApp(Application application) {
        appCtx = application;
        app = new NetApp();
        // Loads the saved token into the in-memory cache, so getAppToken works without a read from
        // storage.
        appToken = PrefNetAppStore.getAppToken(getAppCtx());

    }
    
    public static void setAppToken(String token){
        appToken = token;
        PrefNetAppStore.setAppToken(getAppCtx(), appToken);
    }

    public static String getAppToken() {
        return appToken;
    }
    public static NetApp getInstance() {
        return app;
    }

    public static void returnLogin(){
    }

    /**
     * 获取API服务实例
     */
    public static <T> T apiService(Class<T> clz) {
        return NetApp.getInstance().apiManager.getService(clz);
    }
}
