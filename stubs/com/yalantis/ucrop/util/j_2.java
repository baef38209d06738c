// Stand-in for uCrop (com.yalantis.ucrop.util, not served): the screen-size util under its obfuscated name.
package com.yalantis.ucrop.util;

import android.content.Context;

public final class j_2 {
    private j_2() {
    }

    /** The screen width in pixels. */
    public static int b(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
