package com.ch999.jiujibase.util;

import android.content.Context;

import okhttp3.Call;

/**
 * Answer of a server call: the parsed data with the server's extra text and message, or the
 * failed call and its exception. The context is the page that made the call (may be null).
 */
public abstract class StringHttpCallback<T> {
    protected final Context context;

    public StringHttpCallback(Context context) {
        this.context = context;
    }

    public abstract void onSucc(T response, String extra, String extraMsg, int id);

    public abstract void onError(Call call, Exception e, int id);

    /** A cached answer; nothing is cached unless the caller hands one in. */
    public void onCache(T cacheData, int id) {
    }
}
