// Stand-in for the Umeng push SDK (com.umeng.umsdk:push, not served): no push service here; it counts the app starts it is told of.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;
    private int appStarts;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    /** Records that the app was started (the SDK reports it to its statistics). */
    public void onAppStart() {
        appStarts++;
    }
}
