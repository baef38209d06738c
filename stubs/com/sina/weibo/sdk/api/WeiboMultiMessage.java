// Stand-in for the Weibo SDK (com.sina.weibo.sdk): a message of an image and a text.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public ImageObject mediaObject;
    public TextObject textObject;
}
