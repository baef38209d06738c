package com.ch999.home.model.bean;

import java.io.Serializable;

/**
 * An item of a home floor: a product, advert or banner picture with the link it opens.
 */
public class CommonProductBean implements Serializable {
    private String id;
    private String title;
    private String price;
    private String description;
    private String imagePath;
    private String link;
    private String bgColor;
    /** Hours before a popup advert shows again. */
    private int frequency;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getLink() {
        return link;
    }

    public String getBgColor() {
        return bgColor;
    }

    public int getFrequency() {
        return frequency;
    }
}
