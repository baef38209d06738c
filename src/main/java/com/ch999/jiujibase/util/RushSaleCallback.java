package com.ch999.jiujibase.util;

import android.content.Context;

/**
 * Answer of a rush-sale order: a StringHttpCallback for the rush-sale paths.
 */
public abstract class RushSaleCallback<T> extends StringHttpCallback<T> {
    public RushSaleCallback(Context context) {
        super(context);
    }
}
