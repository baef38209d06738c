package com.ch999.home.model.bean;

/**
 * A category tab inside a home list; [current] is the page of its products loaded last.
 */
public class HeadNewTabBean {
    private String title;
    private String cateIds;
    private int current;

    public String getTitle() {
        return title;
    }

    public String getCateIds() {
        return cateIds;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }
}
