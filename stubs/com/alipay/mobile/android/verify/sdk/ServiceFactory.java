// Stand-in for Alipay's identity-verification SDK (face verify): hands the certify id to the Alipay app and answers when the user comes back.
package com.alipay.mobile.android.verify.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.alipay.mobile.android.verify.sdk.interfaces.IService;

import java.util.HashMap;
import java.util.Map;

public class ServiceFactory {
    static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    /** The vendor's SDK sets itself up here; the stand-in has nothing to set up. */
    public static void init(Context context) {
    }

    /**
     * Answers "4001" (client error) without a certify id or without the Alipay app; otherwise opens
     * Alipay's verification for the certify id and answers "9000" (flow done) when the user is back
     * on the activity. An activity destroyed before that gets no answer.
     */
    public static IService build() {
        return (activity, requestInfo, callback) -> {
            String certifyId = requestInfo.optString("certifyId");
            if (certifyId.isEmpty() || !isInstalled(activity)) {
                respond(callback, "4001");
                return;
            }
            Uri uri = Uri.parse("alipays://platformapi/startapp?appId=20000067&certifyId=" + Uri.encode(certifyId));
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(Activity resumed) {
                    if (resumed != activity) return;
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                    respond(callback, "9000");
                }

                @Override
                public void onActivityDestroyed(Activity destroyed) {
                    if (destroyed == activity) activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }

                @Override
                public void onActivityCreated(Activity a, Bundle b) {
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityPaused(Activity a) {
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle b) {
                }
            });
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri).setPackage(ALIPAY_PACKAGE));
        };
    }

    private static boolean isInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void respond(ICallback callback, String resultStatus) {
        Map<String, String> response = new HashMap<>();
        response.put("resultStatus", resultStatus);
        callback.onResponse(response);
    }
}
