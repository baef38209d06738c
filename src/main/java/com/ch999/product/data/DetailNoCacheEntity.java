package com.ch999.product.data;

import java.util.List;

/**
 * The uncached part of the product detail for a city: price, stock in the city and its stores,
 * purchase limit, deposit, buy types and the hand-over choices.
 */
public class DetailNoCacheEntity {
    public String price;
    public CityStockBean cityStock;
    public LimitBuyEntity limitbuy;
    public ProductBuyTypeBean buyType;
    public ShopStockBean shopStock;
    public SeleModel saleModel;
    public TradeInBean tradeIn;
    public DiscountAfterPriceBean discountAfterPrice;

    /**
     * The price after discounts (a subsidy or coupons): tag is its whole text ("券后¥4869"),
     * discountText its label; action "newCustomer" opens labelLink instead of the explanation.
     */
    public static class DiscountAfterPriceBean {
        public String tag;
        public String discountText;
        public String action;
        public String labelLink;

        /** The label with the price of a chosen package. */
        public String getTag(double pkgPrice) {
            return discountText + "¥" + com.ch999.jiujibase.util.AppSwitchUtil.formatPrice(String.valueOf(pkgPrice));
        }
    }

    /** Trade-in: the old-phone options of the purchase. */
    public static class TradeInBean {
        public tradeInOptionBean tradeInOption;

        public static class tradeInOptionBean {
            public List<selectRecoverBean> selectRecover;

            /** One option; isValue marks the one that trades in. */
            public static class selectRecoverBean {
                public String label;
                public boolean isSelected;
                public boolean isValue;
            }
        }
    }

    /** The other ways to buy the product, each with its price tag. */
    public static class SeleModel {
        public DetailStaticEntity.ProTagBean integralExchange;
        public DetailStaticEntity.ProTagBean oneHand;
        public DetailStaticEntity.ProTagBean secondHand;
    }

    /** Purchase limit of one order. */
    public static class LimitBuyEntity {
        public int limitCount;

        public boolean isSetLimit() {
            return limitCount > 0;
        }
    }

    /**
     * Stock in the user's city: status 1 in stock, 2 few left, 3 out of stock, 4 sold out, 5 off
     * sale, 8 not for sale here, 9 ended; deposit and appointment products are booked first.
     */
    public static class CityStockBean {
        public int status;
        public String stockText;
        public boolean isDeposit;
        public boolean isAppointment;
        public boolean isRemind;
        public String depositInfo;
        public String productLabelBookingMsg;
        public String productBookingMsg;
        public String skuBookingMsg;
        public DepositBar depositBar;

        /** The steps of a deposit or booking (pay, wait, take), on a gradient from bgStartColor to bgEndColor. */
        public static class DepositBar {
            public List<BarItem> barItems;
            public String bgStartColor;
            public String bgEndColor;

            public static class BarItem {
                public String text;
            }
        }

        public boolean isIsDeposit() {
            return isDeposit;
        }

        public boolean isDepositOrAppointment() {
            return isDeposit || isAppointment;
        }
    }

    /** Stores that hold the product, nearest first. */
    public static class ShopStockBean {
        public List<ShopListBean> shopList;

        public static class ShopListBean {
            public String id;
            public String name;
            public String address;
            public String distance;
            /** Stock status: 1 in stock, 3 out of stock (colours of the store floor). */
            public int status;
            public String stockText;
            public String statusText;
            public String openTime;
            public com.ch999.jiujibase.data.StoreOpenState businessStatus;
            public com.ch999.jiujibase.data.DeliveryTimeInfo deliveryTimeInfo;
            public boolean isHideShopOpenTimeSwitch;
            public String realMachineImg;
        }
    }

    /** The repair station of the product's brand in the city, when there is one. */
    public MaintainStationBean maintainStation;
    /** The brand's own after-sales service, when it has one. */
    public BrandServiceBoBean brandServiceBo;

    /** A repair station: position is its address, realPosition its coordinates (longitude first). */
    public static class MaintainStationBean {
        public int id;
        public String name;
        public String position;
        public String realPosition;
        public com.ch999.jiujibase.data.StoreOpenState businessStatus;
        public String openTime;
        public String distance;
        public String phone;
        public String backupPhone;
        /** Set when the station is one of the stores. */
        public String goHere;
        public String moreStationLink;
    }

    /** The brand's after-sales service: its name and logo, its page and its stations. */
    public static class BrandServiceBoBean {
        public String name;
        public String url;
        public String maintenanceLink;
        public String moreStationLink;
    }
}
