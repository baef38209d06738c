// Stand-in for the Weibo SDK's visitor sign-in (WeiboSsoSdk of io.github.sinaweibosdk:core): the served class loads an Android-only native library (libsharewind) and asks Weibo's server for the device's visitor id; here the id is made from the app's key and package.
package com.weibo.ssosdk;

public class WeiboSsoSdk {
    private static WeiboSsoSdk instance;
    private static WeiboSsoSdkConfig config;
    private VisitorLoginInfo visitorLoginInfo;

    private WeiboSsoSdk() {
    }

    /** Keeps the first config that names the app's context, key, from and wm. */
    public static synchronized boolean initConfig(WeiboSsoSdkConfig sdkConfig) {
        if (sdkConfig == null || !sdkConfig.verify()) {
            return false;
        }
        if (config == null) {
            config = (WeiboSsoSdkConfig) sdkConfig.clone();
        }
        return true;
    }

    public static synchronized WeiboSsoSdk getInstance() {
        if (instance == null) {
            instance = new WeiboSsoSdk();
        }
        return instance;
    }

    /** Signs the device in as a visitor of the configured app and hands its id to the listener; without a config nobody is signed in. */
    public void visitorLogin(VisitorLoginListener listener) {
        if (config == null) {
            return;
        }
        if (visitorLoginInfo == null) {
            String app = config.getAppKey(false) + "@" + config.getApplicationContext().getPackageName();
            visitorLoginInfo = new VisitorLoginInfo(Integer.toHexString(app.hashCode()));
        }
        listener.handler(visitorLoginInfo);
    }

    public static final class VisitorLoginInfo {
        private final String aid;

        VisitorLoginInfo(String aid) {
            this.aid = aid;
        }

        public String getAid() {
            return aid;
        }
    }
}
