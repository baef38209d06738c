/*
 * Groups all the main-image mark data for one ppid in a read-only holder: a template, a mark
 * business object, an on-hand price mark and two price strings. With no setters, each field stays
 * null until something outside fills it.
 */
package com.ch999.jiujibase.data;

/**
 * The main-image marks of one product (by ppid) as the mark request returns them.
 */
public class ProductMainImageMarkBean {
    private String ppid;
    private ProductImageMarkBeanNew.MainImageTemplateProductVo mainImageTemplate;
    private MainImageMarkBO mainImageMarkBO;
    private OnHandPriceMarkBean mainImageOnHandTemplate;
    private String areaPrice;
    private String onHandPrice;

    public String getPpid() {
        return ppid;
    }

    public ProductImageMarkBeanNew.MainImageTemplateProductVo getMainImageTemplate() {
        return mainImageTemplate;
    }

    public MainImageMarkBO getMainImageMarkBO() {
        return mainImageMarkBO;
    }

    public OnHandPriceMarkBean getMainImageOnHandTemplate() {
        return mainImageOnHandTemplate;
    }

    public String getAreaPrice() {
        return areaPrice;
    }

    public String getOnHandPrice() {
        return onHandPrice;
    }
}
