// Stand-in for the BGAQRCode library's permission hook (obfuscated names a/b as the app calls them): the app hands it the delegate that asks for permissions.
package cn.bingoogolapple.qrcode.utils;

import android.app.Activity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class f {
    /** Asks for [permissions] and reports whether all were granted; true when it handled the request. */
    public interface a {
        boolean a(Activity activity, List<String> permissions, Function1<? super Boolean, Unit> result);
    }

    private static a delegate;

    public static void b(a permissionDelegate) {
        delegate = permissionDelegate;
    }
}
