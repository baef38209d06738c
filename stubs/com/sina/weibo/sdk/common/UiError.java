// Stand-in for the Weibo SDK (com.sina.weibo.sdk): the error passed to WbShareCallback.onError.
package com.sina.weibo.sdk.common;

public class UiError {
}
