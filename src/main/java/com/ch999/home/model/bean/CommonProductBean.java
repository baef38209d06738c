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
    /** What a tap on an order shows instead of opening its link. */
    private com.ch999.jiujibase.model.DialogBean dialog;

    public com.ch999.jiujibase.model.DialogBean getDialog() {
        return dialog;
    }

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
