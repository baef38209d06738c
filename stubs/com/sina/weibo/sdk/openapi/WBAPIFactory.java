// Stand-in for the Weibo SDK (com.sina.weibo.sdk): finds Weibo through the package manager, hands a message to it and reports Weibo's answer to the callback.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

public class WBAPIFactory {
    static final String WEIBO_PACKAGE = "com.sina.weibo";
    static final int REQUEST_SHARE = 10001;
    /** The extra of Weibo's answer: 0 done, 1 cancelled, 2 failed. */
    static final String EXTRA_ERROR_CODE = "_weibo_resp_errcode";

    public static IWBAPI createWBAPI(Activity activity) {
        return new IWBAPI() {
            @Override
            public void registerApp(Context context, AuthInfo authInfo) {
            }

            @Override
            public boolean isWBAppInstalled() {
                try {
                    activity.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            /** Opens Weibo's share page with the text and image; without Weibo nothing happens. */
            @Override
            public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
                if (!isWBAppInstalled()) {
                    return;
                }
                Intent intent = new Intent("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY").setPackage(WEIBO_PACKAGE);
                if (message.textObject != null) {
                    intent.putExtra(Intent.EXTRA_TEXT, message.textObject.text);
                }
                if (message.mediaObject != null && message.mediaObject.imageData != null) {
                    intent.putExtra("_weibo_message_image", message.mediaObject.imageData);
                }
                activity.startActivityForResult(intent, REQUEST_SHARE);
            }

            /** Reports Weibo's answer in [data]; a result without one is not Weibo's and is left alone. */
            @Override
            public void doResultIntent(Intent data, WbShareCallback callback) {
                int code = data == null ? -1 : data.getIntExtra(EXTRA_ERROR_CODE, -1);
                if (code == 0) {
                    callback.onComplete();
                } else if (code == 1) {
                    callback.onCancel();
                } else if (code == 2) {
                    callback.onError(new UiError());
                }
            }
        };
    }
}
