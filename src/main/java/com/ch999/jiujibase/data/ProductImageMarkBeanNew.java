/*
 * Holds the template part of a product's main-image mark in one nested value type under an outer
 * holder class. No setter or constructor here assigns the fields, so they keep their defaults of 0
 * or null unless something outside the class fills them. Callers check isDataEmpty before drawing,
 * then read type and style to pick the template and read the price and label pairs to fill it.
 */
package com.ch999.jiujibase.data;

/**
 * Main-image mark data of a product.
 */
public class ProductImageMarkBeanNew {

    /**
     * A template overlay on the product image: type 1-10 picks the template, style 1 or 2 its
     * size. Prices are decimal strings; each *Text is the label shown beside its price.
     */
    public static class MainImageTemplateProductVo {
        /**
         * Stays 0 when unset, which isDataEmpty treats as having no template.
         */
        private int type;
        private int style;
        private String officialWebsiteDescentPrice;
        private String officialWebsiteDescentPriceText;
        private String tradeInPrice;
        private String tradeInPriceText;
        private String promotionCouponPrice;
        private String promotionCouponPriceText;
        private String governmentCouponPrice;
        private String governmentCouponPriceText;
        private String recyclePrice;
        private String recyclePriceText;
        /**
         * The *Text pairing does not cover marketPrice or onHandPrice; onHandPrice sits beside
         * onHandTitle instead.
         */
        private String marketPrice;
        private String onHandPrice;
        private String onHandTitle;

        /**
         * No template to draw without a type and a style.
         */
        public boolean isDataEmpty() {
            // Either value at 0 or below counts as empty. For example, type 3 with style 0 gives
            // true, and type 3 with style 1 gives false. Prices are not checked here.
            return type <= 0 || style <= 0;
        }

        public int getType() {
            return type;
        }

        public int getStyle() {
            return style;
        }

        public String getOfficialWebsiteDescentPrice() {
            return officialWebsiteDescentPrice;
        }

        public String getOfficialWebsiteDescentPriceText() {
            return officialWebsiteDescentPriceText;
        }

        public String getTradeInPrice() {
            return tradeInPrice;
        }

        public String getTradeInPriceText() {
            return tradeInPriceText;
        }

        public String getPromotionCouponPrice() {
            return promotionCouponPrice;
        }

        public String getPromotionCouponPriceText() {
            return promotionCouponPriceText;
        }

        public String getGovernmentCouponPrice() {
            return governmentCouponPrice;
        }

        public String getGovernmentCouponPriceText() {
            return governmentCouponPriceText;
        }

        public String getRecyclePrice() {
            return recyclePrice;
        }

        public String getRecyclePriceText() {
            return recyclePriceText;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getOnHandPrice() {
            return onHandPrice;
        }

        public String getOnHandTitle() {
            return onHandTitle;
        }
    }
}
