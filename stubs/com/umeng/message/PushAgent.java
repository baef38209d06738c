// Stand-in for the Umeng push SDK (served as com.umeng.umsdk:push:6.0.1, kept out: its PushAgent.getInstance starts Alibaba HTTPDNS, which calls fixed server IPs, and a usage report to the vendor): it counts the app starts it is told of.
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
