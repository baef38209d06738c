package com.ch999.util;

import android.content.Context;
import android.webkit.CookieManager;

/**
 * WebView cookie
 */
public class CookieTools {

    /** 写入 domain 下的一条 cookie（"name=value"） */
    public static void setCookie(Context context, String domain, String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(domain, cookie);
        cookieManager.flush();
    }
}
