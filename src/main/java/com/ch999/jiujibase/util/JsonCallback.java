package com.ch999.jiujibase.util;

import android.content.Context;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * Answer of a server call whose `data` is read as the type argument T and handed over as an
 * Object: the parsed data with its raw text (extra) and the server's message, or the failed call
 * and its exception. The second constructor argument is the caller's response setting (may be null).
 */
public abstract class JsonCallback<T> {
    protected final Context context;
    protected final Object config;
    private int requestCode;

    public JsonCallback(Context context, Object config) {
        this.context = context;
        this.config = config;
    }

    public abstract void onSucc(Object response, String extra, String extraMsg, int id);

    public abstract void onError(Call call, Exception e, int id);

    /** A cached answer; nothing is cached unless the caller hands one in. */
    public void onCache(Object response, String extra, int id) {
    }

    /** The server's code of the failed call (0 when the call itself failed). */
    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /** The type that `data` is read as: the type argument of the subclass. */
    public Type getDataType() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            return ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return String.class;
    }
}
