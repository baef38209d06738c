/*
 * Serializable holder for three coupon-card colour strings with plain getters and setters and no
 * checks, so any string or null can be stored. Parsing the colours, and handling malformed ones,
 * falls to whoever reads them.
 */
package com.ch999.jiujibase.data;

import java.io.Serializable;

/**
 * Colours of a coupon card, as "#AARRGGBB" / "#RRGGBB" strings.
 */
public class YouHuiMaColorBean implements Serializable {
    private String buttonTextColor;
    private String borderLineColor;
    private String cardDownColor;

    public String getButtonTextColor() {
        return buttonTextColor;
    }

    public void setButtonTextColor(String buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    public String getBorderLineColor() {
        return borderLineColor;
    }

    public void setBorderLineColor(String borderLineColor) {
        this.borderLineColor = borderLineColor;
    }

    public String getCardDownColor() {
        return cardDownColor;
    }

    public void setCardDownColor(String cardDownColor) {
        this.cardDownColor = cardDownColor;
    }
}
