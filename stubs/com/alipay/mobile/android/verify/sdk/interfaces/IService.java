// Stand-in for Alipay's identity-verification SDK (face verify): the service that runs a verification.
package com.alipay.mobile.android.verify.sdk.interfaces;

import android.app.Activity;

import org.json.JSONObject;

public interface IService {
    void startService(Activity activity, JSONObject requestInfo, ICallback callback);
}
