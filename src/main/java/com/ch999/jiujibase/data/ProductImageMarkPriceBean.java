package com.ch999.jiujibase.data;

import android.text.TextUtils;

/**
 * One price label on a main-image mark. left, top and fontSize are on the 800-unit design canvas;
 * fill is the text colour.
 */
public class ProductImageMarkPriceBean {
    private String priceText;
    private String fill;
    private boolean bold;
    private float left;
    private float top;
    private float fontSize;
    private boolean onHandPrice;

    public boolean isDataEmpty() {
        return TextUtils.isEmpty(priceText);
    }

    public String getPriceText() {
        return priceText;
    }

    public String getFill() {
        return fill;
    }

    public boolean isBold() {
        return bold;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getFontSize() {
        return fontSize;
    }

    public boolean isOnHandPrice() {
        return onHandPrice;
    }
}
