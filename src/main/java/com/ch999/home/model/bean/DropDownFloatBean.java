package com.ch999.home.model.bean;

/**
 * The "second floor" revealed by pulling the home page far down: its picture, size "w,h" and link.
 */
public class DropDownFloatBean {
    private String link;
    private String image;
    private String size;

    public String getLink() {
        return link;
    }

    public String getImage() {
        return image;
    }

    public String getSize() {
        return size;
    }
}
