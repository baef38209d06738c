// Stand-in for the WeCom (WeWork) SDK (com.tencent.wework.api): a web page link message.
package com.tencent.wework.api.model;

public class WWMediaLink extends WWMediaMessage.WWMediaObject {
    public String webpageUrl;
    public byte[] thumbData;
}
