// Stand-in for the WeCom (WeWork) SDK (com.tencent.wework.api): there is no WeCom app here, so it answers "not installed".
package com.tencent.wework.api;

import android.content.Context;

import com.tencent.wework.api.model.WWMediaMessage;

public class WWAPIFactory {
    public static IWWAPI createWWAPI(Context context) {
        return new IWWAPI() {
            @Override
            public boolean registerApp(String schema) {
                return true;
            }

            @Override
            public boolean isWWAppInstalled() {
                return false;
            }

            /** Nothing to hand the message to. */
            @Override
            public boolean sendMessage(WWMediaMessage.WWMediaObject message) {
                return false;
            }

            @Override
            public void unregisterApp() {
            }
        };
    }
}
