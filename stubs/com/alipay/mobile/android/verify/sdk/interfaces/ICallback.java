// Stand-in for Alipay's identity-verification SDK (face verify): the answer of a verification as strings (resultStatus).
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface ICallback {
    void onResponse(Map<String, String> response);
}
