package com.scorpio.baselib.http.callback;

/**
 * Response setting of a product-detail request, handed to its JsonCallback.
 */
public class CallbackConfig {
}
