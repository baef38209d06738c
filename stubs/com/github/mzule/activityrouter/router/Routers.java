// Stand-in for ActivityRouter (com.github.mzule.activityrouter, not served): the raw URL's extra key under its plain name.
package com.github.mzule.activityrouter.router;

public final class Routers {
    /** Extra holding the raw URL that opened the activity (the same key as {@link a0_2#a}). */
    public static final String KEY_RAW_URL = a0_2.a;

    private Routers() {
    }
}
