// Stand-in for the WeCom (WeWork) SDK (com.tencent.wework.api): the API object of a registered app.
package com.tencent.wework.api;

import com.tencent.wework.api.model.WWMediaMessage;

public interface IWWAPI {
    boolean registerApp(String schema);

    boolean isWWAppInstalled();

    boolean sendMessage(WWMediaMessage.WWMediaObject message);

    void unregisterApp();
}
