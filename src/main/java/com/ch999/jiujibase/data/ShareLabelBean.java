package com.ch999.jiujibase.data;

import java.io.Serializable;

/**
 * One label of a share: its text, an optional icon URL and its text colour ("#rrggbb").
 */
public class ShareLabelBean implements Serializable {
    private String content;
    private String icon;
    private String color;

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getColor() {
        return color;
    }
}
