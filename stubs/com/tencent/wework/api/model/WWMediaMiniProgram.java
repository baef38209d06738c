// Stand-in for the WeCom (WeWork) SDK (com.tencent.wework.api): a mini-program card message.
package com.tencent.wework.api.model;

public class WWMediaMiniProgram extends WWMediaMessage.WWMediaObject {
    public String username;
    public String path;
    public byte[] hdImageData;
}
