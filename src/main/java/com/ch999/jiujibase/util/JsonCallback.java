package com.ch999.jiujibase.util;

import android.content.Context;

import com.scorpio.baselib.http.callback.ResponseParser;

/**
 * Answer of a server call whose `data` is read as T, the type argument of the subclass, and
 * handed on as an Object.
 */
public abstract class JsonCallback<T> extends StringHttpCallback<Object> {
    protected final ResponseParser parser;

    public JsonCallback(Context context, ResponseParser parser) {
        super(context);
        this.parser = parser;
    }
}
