// Stand-in for ActivityRouter (com.github.mzule.activityrouter, not served): the extra keys it defines.
package com.github.mzule.activityrouter.router;

public final class a0_2 {
    /** Extra holding the raw URL that opened the activity. */
    public static final String a = "com.github.mzule.activityrouter.router.KeyRawUrl";
    /** Extra holding where the route came from (the refer). */
    public static final String b = "com.github.mzule.activityrouter.router.KeyRefer";

    private a0_2() {
    }
}
