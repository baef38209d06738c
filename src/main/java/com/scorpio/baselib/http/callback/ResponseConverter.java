package com.scorpio.baselib.http.callback;

/**
 * Response setting that has the callback read the envelope's `data` as its type, lists included.
 */
public class ResponseConverter {
}
