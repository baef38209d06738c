package com.ch999.jiujibase.data;

/**
 * One result handed to LiveData observers: the data on success, a message on failure.
 */
public class BaseObserverData<T> {
    private final boolean succ;
    private final T data;
    private final String msg;

    private BaseObserverData(boolean succ, T data, String msg) {
        this.succ = succ;
        this.data = data;
        this.msg = msg;
    }

    public static <T> BaseObserverData<T> obtainSuccData(T data) {
        return new BaseObserverData<>(true, data, null);
    }

    public static <T> BaseObserverData<T> obtainFailData(String msg) {
        return new BaseObserverData<>(false, null, msg);
    }

    public boolean isSucc() {
        return succ;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    private boolean fromCache;
    private String key;
    private int code;

    /** Data that came from the cache (fromCache) or from the server. */
    public static <T> BaseObserverData<T> obtainSuccData(T data, boolean fromCache) {
        BaseObserverData<T> result = new BaseObserverData<>(true, data, null);
        result.fromCache = fromCache;
        return result;
    }

    /** The answer of the request [key] with request code [code]: its extra text and message. */
    public static BaseObserverData<String> obtainSuccData(String extra, String extraMsg, String key, int code) {
        BaseObserverData<String> result = new BaseObserverData<>(true, extra, extraMsg);
        result.key = key;
        result.code = code;
        return result;
    }

    public static <T> BaseObserverData<T> obtainFailData(Exception e) {
        return new BaseObserverData<>(false, null, e.getMessage());
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public String getKey() {
        return key;
    }

    public int getCode() {
        return code;
    }
}
