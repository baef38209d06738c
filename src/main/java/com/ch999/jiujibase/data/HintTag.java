package com.ch999.jiujibase.data;

import java.io.Serializable;

/**
 * A hint tag from the server: text, an optional icon URL, a background gradient (start/end) and
 * a text colour, colours as "#RRGGBB" strings.
 */
public class HintTag implements Serializable {
    private String text;
    private String icon;
    private String bgStartColor;
    private String bgEndColor;
    private String color;

    public String getText() {
        return text;
    }

    public String getIcon() {
        return icon;
    }

    public String getBgStartColor() {
        return bgStartColor;
    }

    public String getBgEndColor() {
        return bgEndColor;
    }

    public String getColor() {
        return color;
    }
}
