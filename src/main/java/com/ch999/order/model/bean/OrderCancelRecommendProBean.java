/*
 * Describes one product recommended after an order is cancelled: its id, link, image path, name
 * and a price kept as a string. All of these are read-only, and the hint-tag list is the only
 * field with a setter, so callers can attach tags after the bean is loaded.
 */
package com.ch999.order.model.bean;

import com.ch999.jiujibase.data.HintTag;

import java.util.List;

/**
 * 订单取消后推荐的商品
 */
public class OrderCancelRecommendProBean {
    private int ppid;
    private String link;
    private String imagePath;
    private String name;
    private String price;
    private List<HintTag> loadedHintTags;

    public int getPpid() {
        return ppid;
    }

    public String getLink() {
        return link;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public List<HintTag> getLoadedHintTags() {
        return loadedHintTags;
    }

    public void setLoadedHintTags(List<HintTag> loadedHintTags) {
        this.loadedHintTags = loadedHintTags;
    }
}
