/*
 * One page of the member center product waterfall. MemberCenterFragment appends list to its
 * adapter, and a null list adds nothing. From hasMore it either leaves load-more open or ends it.
 * Every ItemBean is a grid row of type 7, the PRODUCT_TYPE that the fragment gives one of the two
 * columns.
 */
package com.ch999.user.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 会员中心商品瀑布流的一页
 */
public class MemberCenterProductBean {
    private List<ItemBean> list;
    /**
     * When false, the fragment calls loadMoreEnd instead of loadMoreComplete, ending paging for
     * this division.
     */
    private boolean hasMore;

    public List<ItemBean> getList() {
        return list;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /** 商品卡片（isProduct），或积分兑换卡片 */
    public static class ItemBean implements MultiItemEntity {
        private boolean isProduct;
        private int id;
        private int ppid;
        private String imagePath;
        private String basePic;
        private String picBorderColor;
        private int buttonStatus;
        private String buttonText;
        private String link;
        private ProductStatus productStatus;
        private String tag;
        private String productName;
        private String productColor;
        /**
         * Prices are kept as the strings received and are not parsed or formatted here.
         */
        private String memberPrice;
        private String vip2Price;
        private String marketPrice;
        private String title;
        /**
         * A plain int, so it reads 0 when the card carries no points.
         */
        private int point;
        private String price;

        public boolean isProduct() {
            return isProduct;
        }

        public int getId() {
            return id;
        }

        public int getPpid() {
            return ppid;
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getBasePic() {
            return basePic;
        }

        public String getPicBorderColor() {
            return picBorderColor;
        }

        public int getButtonStatus() {
            return buttonStatus;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getLink() {
            return link;
        }

        public ProductStatus getProductStatus() {
            return productStatus;
        }

        public String getTag() {
            return tag;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductColor() {
            return productColor;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        public String getVip2Price() {
            return vip2Price;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public String getTitle() {
            return title;
        }

        public int getPoint() {
            return point;
        }

        public String getPrice() {
            return price;
        }

        /**
         * The type is 7 whether or not isProduct is set, so both card kinds take a single column
         * in the two-column grid.
         */
        @Override
        public int getItemType() {
            return 7;
        }
    }

    public static class ProductStatus {
        private String text;

        public String getText() {
            return text;
        }
    }
}
