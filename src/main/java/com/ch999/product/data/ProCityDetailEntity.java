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
        public String id;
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
        public String description2;
        public String link;
        public String popLinkParam;
        public String btnText;
        public String btnLink;
        /** 0: every gift goes with the product; above 0: the most gifts the user may pick. */
        public int type;
        public String promotionMapKey = "";
        public List<Option> options;
        public List<GoodsListBean> goodsListBeans = new java.util.ArrayList<>();

        public int getType() {
            return type;
        }

        /** Gift options limited to member levels are filtered for gift-pack promotions (type 15). */
        public boolean showFilterMemberLevel() {
            return promotionType == 15;
        }

        /** One gift option: its gifts and the member levels that may take it. */
        public static class Option {
            public String memberLevel;
            public String description;
            public String tips;
            public List<ListBean> list = new java.util.ArrayList<>();

            public static class ListBean {
                public int ppid;
                public String name;
                public String description;
                public String imagePath;
                public String link;
                public int count = 1;
                public String memberLevel;
                public String memberLevelTip;
            }
        }

        /** A product of a package promotion. */
        public static class GoodsListBean {
            public int ppid;
            public String name;
            public String picUrl;
            public String reducedPrice;
        }
    }

    /** A page of products the user may like. */
    public static class GuessYouLike {
        public boolean isOver;
        public List<ProductWaterFallBean> list;
    }
}
