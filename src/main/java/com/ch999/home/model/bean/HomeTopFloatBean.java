package com.ch999.home.model.bean;

/**
 * A floating bar or advert over the home page; [level] lists the user levels ("1,3") it is for.
 */
public class HomeTopFloatBean {
    private String id;
    private String title;
    private String link;
    private String imagePath;
    private String level;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getLevel() {
        return level;
    }
}
