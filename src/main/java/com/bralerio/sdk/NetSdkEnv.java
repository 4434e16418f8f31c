/*
 * Builds the SDK's page and API URLs by appending fixed paths and query parameters to one server
 * prefix. The prefix comes from a system property override or else from the mutable envMode. Every
 * URL reflects envMode at call time, so set it before building any.
 */
package com.bralerio.sdk;

public class NetSdkEnv {
    public enum EnvMode {DEV, INT, TEST, PRE, ONLINE}

    public static EnvMode envMode = EnvMode.TEST;

    public static final String API_SERVER_PROPERTY = "bralerio.api.server";


    public static String getAnswerAddress(String token) {
        // Arguments are concatenated as given, without encoding; for example token "abc" yields
        // the prefix followed by "q/r.do?c=1&token=abc".
        return getApiServerPrefix() + "q/r.do?c=1&token=" + token;
    }

    public static String getWorkH5(String userid, int workid, String token) {
        return getApiServerPrefix() + "mobilepage/repo/repoH5.do?userid=" + userid + "&token=" + token + "&worksid=" + workid;
    }

    public static String getDoujinshiImgH5(int doujinshiId) {
        return getApiServerPrefix() + "mobilepage/doujinshi/doujinshiImg.do?doujinshiid=" + doujinshiId;
    }
    public static String getVerifyCodeImageUrl() {
        return getApiServerPrefix() + "code/code.jpg";
    }
    //返回当前Api服务的域名前缀
    public static String getApiServerPrefix() {
        // 设置了该系统属性时（本机的替代服务器），以它为前缀
        if (System.getProperty(API_SERVER_PROPERTY) != null) {
            // The override is returned exactly as set, so it must end with a slash for the
            // appended paths to form valid URLs.
            return System.getProperty(API_SERVER_PROPERTY);
        }
        String prefix = "";
        switch (envMode) {
            case DEV:
                prefix = "http://203.0.113.10/";
                break;
            case INT:
                prefix = "http://203.0.113.10:1080/";
                break;
            case TEST:
                prefix = "http://www.test-server.example/";
                break;
            case PRE:
                prefix = "http://203.0.113.10/";
                break;
            case ONLINE:
                prefix = "http://203.0.113.10/";
                break;
            default:
                prefix = "http://203.0.113.10/";
                break;
        }
        return prefix;
    }
}
