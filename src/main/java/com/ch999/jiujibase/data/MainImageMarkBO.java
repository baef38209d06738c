package com.ch999.jiujibase.data;

import android.text.TextUtils;

import java.util.List;

/**
 * A main-image mark: the mark image and the price labels drawn over it. areaPrice and onHandPrice
 * are copied in from the mark response of the product.
 */
public class MainImageMarkBO {
    private String imagePath;
    private List<ProductImageMarkPriceBean> otherConfigBeans;
    private String areaPrice;
    private String onHandPrice;

    /**
     * A mark needs its image; the price labels are optional.
     */
    public boolean isDataNotEmpty() {
        return !TextUtils.isEmpty(imagePath);
    }

    public String getImagePath() {
        return imagePath;
    }

    public List<ProductImageMarkPriceBean> getOtherConfigBeans() {
        return otherConfigBeans;
    }

    public String getAreaPrice() {
        return areaPrice;
    }

    public void setAreaPrice(String areaPrice) {
        this.areaPrice = areaPrice;
    }

    public String getOnHandPrice() {
        return onHandPrice;
    }

    public void setOnHandPrice(String onHandPrice) {
        this.onHandPrice = onHandPrice;
    }
}
