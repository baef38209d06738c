package com.ch999.product.data;

import com.ch999.jiujibase.data.ProductPackageBean;

import java.util.List;

/**
 * The product detail for a city: its promotions (gifts among them) and recommended packages.
 */
public class ProCityDetailEntity {
    public List<PromotionsBean> promotions;
    public PointExchangeCoupon pointExchangeCoupon;
    public String vipFreeExpressTag;
    public List<ProductPackageBean> packages;

    /** One promotion; gift promotions can be combined under a main tag. */
    public static class PromotionsBean {
        public String title;
        public String description;
        public int promotionType;
        public int rank;
        public int style;
        public String price;
        public String priceText;
        public boolean isIntegralExchange;
        public boolean isVipFreeExpress;
        public Boolean isGiftWithCombine;
        public Boolean isCombineGift;
        public List<PromotionsBean> mainTagOptions;
    }

    /** A page of products the user may like. */
    public static class GuessYouLike {
        public boolean isOver;
        public List<ProductWaterFallBean> list;
    }
}
