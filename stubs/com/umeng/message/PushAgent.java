// Stand-in for the Umeng push SDK (served as com.umeng.umsdk:push:6.0.1, kept out: its PushAgent.getInstance starts Alibaba HTTPDNS, which calls fixed server IPs, and a usage report to the vendor).
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    /** Told that the app was started (the SDK reports it to its statistics; the stand-in has none). */
    public void onAppStart() {
    }
}
