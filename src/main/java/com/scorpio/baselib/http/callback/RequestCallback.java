package com.scorpio.baselib.http.callback;

/**
 * Response setting of a request whose answer goes to a view model.
 */
public class RequestCallback {
}
