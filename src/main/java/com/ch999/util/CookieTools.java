package com.ch999.util;

import android.content.Context;
import android.webkit.CookieManager;

/**
 * WebView cookie
 */
public class CookieTools {

    /** 写入 domain 下的一条 cookie（"name=value"）：CookieManager 要的是网址，取 domain 的 m 站，cookie 对整个 domain 有效 */
    public static void setCookie(Context context, String domain, String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie("https://" + (domain.startsWith(".") ? "m" : "") + domain, cookie + "; domain=" + domain);
        cookieManager.flush();
    }
}
