// Stand-in for the WeCom (WeWork) SDK (com.tencent.wework.api): finds WeCom through the package manager and hands a message to it.
package com.tencent.wework.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.wework.api.model.WWMediaLink;
import com.tencent.wework.api.model.WWMediaMessage;

public class WWAPIFactory {
    static final String WEWORK_PACKAGE = "com.tencent.wework";

    public static IWWAPI createWWAPI(Context context) {
        return new IWWAPI() {
            private String schema;

            @Override
            public boolean registerApp(String schema) {
                this.schema = schema;
                return true;
            }

            @Override
            public boolean isWWAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WEWORK_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            /** Opens WeCom's share page with the message; false without WeCom or after unregisterApp. */
            @Override
            public boolean sendMessage(WWMediaMessage.WWMediaObject message) {
                if (schema == null || !isWWAppInstalled()) {
                    return false;
                }
                // Only the title, the description and a link's URL go out here, as a plain send
                // intent, so image and mini-program fields are dropped; the SDK hands the whole
                // message to WeCom.
                Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WEWORK_PACKAGE)
                        .putExtra(Intent.EXTRA_TITLE, message.title)
                        .putExtra(Intent.EXTRA_SUBJECT, message.description)
                        .putExtra("schema", schema);
                if (message instanceof WWMediaLink) {
                    intent.putExtra(Intent.EXTRA_TEXT, ((WWMediaLink) message).webpageUrl);
                }
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            }

            @Override
            public void unregisterApp() {
                schema = null;
            }
        };
    }
}
