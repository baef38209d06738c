package com.ch999.jiujibase.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The on-hand price bar at the bottom of a product image: the on-hand price with its suffix and
 * description, the official price and one column per discount label. Colours are "#RRGGBB".
 */
public class OnHandPriceMarkBean {
    private double onHandPrice;
    private String onHandPriceSuffix;
    private String onHandPriceDesc;
    private String officialWebsiteName;
    private double officialWebsitePrice;
    private ColorConfigBean colorConfigBean;
    private List<LabelItem> labelItems;

    /**
     * The bar is drawn only for a positive on-hand price.
     */
    public boolean isDataValid() {
        return onHandPrice > 0;
    }

    public double getOnHandPrice() {
        return onHandPrice;
    }

    public String getOnHandPriceSuffix() {
        return onHandPriceSuffix;
    }

    public String getOnHandPriceDesc() {
        return onHandPriceDesc;
    }

    public String getOfficialWebsiteName() {
        return officialWebsiteName;
    }

    public double getOfficialWebsitePrice() {
        return officialWebsitePrice;
    }

    public ColorConfigBean getColorConfigBean() {
        return colorConfigBean;
    }

    /**
     * The label items that have both a name and a price; null when the server sent none.
     */
    public List<LabelItem> getValidLabelItems() {
        if (labelItems == null) {
            return null;
        }
        List<LabelItem> valid = new ArrayList<>();
        for (LabelItem item : labelItems) {
            if (item != null && !TextUtils.isEmpty(item.name) && !TextUtils.isEmpty(item.price)) {
                valid.add(item);
            }
        }
        return valid;
    }

    public static class ColorConfigBean {
        private String handPriceBg;
        private String handPriceText;
        private String discountBg;
        private String discountText;

        public String getHandPriceBg() {
            return handPriceBg;
        }

        public String getHandPriceText() {
            return handPriceText;
        }

        public String getDiscountBg() {
            return discountBg;
        }

        public String getDiscountText() {
            return discountText;
        }
    }

    /**
     * A discount column: name, amount taken off, and an optional short badge text.
     */
    public static class LabelItem {
        private String name;
        private String price;
        private String mark;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getMark() {
            return mark;
        }
    }
}
