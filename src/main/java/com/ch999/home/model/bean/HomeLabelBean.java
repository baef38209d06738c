package com.ch999.home.model.bean;

/**
 * A tab of the home page.
 */
public class HomeLabelBean {
    /** Tab indices of the special pages; -1 when the home page has no such tab. */
    public static int homeIndex = 0;
    public static int qianggouIndex = -1;
    public static int pintuanIndex = -1;
    public static int bargainIndex = -1;
    public static int toplineIndex = -1;
    public static int newProIndex = -1;

    private String id;
    private String title;
    private String tabKey;
    private boolean noCache;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTabKey() {
        return tabKey;
    }

    public boolean isNoCache() {
        return noCache;
    }
}
