/*
 * Turns on cookie acceptance for the web views and writes pending cookies to storage through
 * CookieManager.flush; sync is called at setup, refresh when the app returns to the foreground.
 */
package ch999.app.UI;

import android.content.Context;
import android.webkit.CookieManager;

/**
 * 网页会话：写给网页的 cookie（登录态、城市、设备）保存下来
 */
public final class WebSessionHelper {
    private WebSessionHelper() {
    }

    /**
     * 网页接受 cookie，并把刚写入的会话 cookie 落盘
     */
    public static void sync(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.flush();
    }

    /**
     * 回到前台时把网页改过的 cookie 落盘
     */
    public static void refresh() {
        CookieManager.getInstance().flush();
    }
}
