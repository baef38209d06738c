/*
 * Response model of the member center page, which MemberCenterFragment turns into list rows. The
 * banner and the discount block are themselves list rows through MultiItemEntity, with item types
 * 4 and 2. The vipSale button is wrapped in a VipShowBean row. MembershipDivision supplies the id,
 * key and type sent with each product waterfall request. Colours arrive as strings and the getters
 * convert them to ints.
 */
package com.ch999.user.model;

import android.graphics.Color;
import android.os.SystemClock;

import com.ch999.jiujibase.util.ColorUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 会员中心：会员等级配色、广告横幅、折扣抢购、会员专享标题和商品瀑布流分区
 */
public class MemberCenterData {
    private MemberData memberData;
    private AdvImageBannerBean advImageBanner;
    private DiscountData discount;
    private VipClubBean.MoreWelfareButton vipSale;
    private MembershipDivision membershipDivision;

    public MemberData getMemberData() {
        return memberData;
    }

    public AdvImageBannerBean getAdvImageBanner() {
        return advImageBanner;
    }

    public DiscountData getDiscount() {
        return discount;
    }

    public VipClubBean.MoreWelfareButton getVipSale() {
        return vipSale;
    }

    public MembershipDivision getMembershipDivision() {
        return membershipDivision;
    }

    /** 会员等级的配色 */
    public static class MemberData {
        private String primaryColor;
        private String primaryTitleColor;
        private String cardBgColor;
        private String cardStokeColor;
        private PointsMallData pointsMallData;

        /**
         * Passes the default orange to ColorUtils along with the string. The title colour getter
         * below instead returns null for a null or empty string, so its one-argument parse only
         * ever sees a non-empty value.
         */
        public int getPrimaryColorInt() {
            return ColorUtils.parseColor(primaryColor, Color.parseColor("#FF6404"));
        }

        /** 没有配置时为 null */
        public Integer getPrimaryTitleColorInt() {
            return primaryTitleColor == null || primaryTitleColor.isEmpty() ? null : ColorUtils.parseColor(primaryTitleColor);
        }

        public int getCardBgColorInt() {
            return ColorUtils.parseColor(cardBgColor, Color.WHITE);
        }

        public int getCardStokeColorInt() {
            return ColorUtils.parseColor(cardStokeColor, Color.TRANSPARENT);
        }

        public PointsMallData getPointsMallData() {
            return pointsMallData;
        }
    }

    /** 积分商城配色 */
    public static class PointsMallData {
        private String backgroundImage;
        private String btnStartColor;
        private String btnEndColor;

        public String getBackgroundImage() {
            return backgroundImage;
        }

        /** 没有配置时为 null */
        public Integer getBtnStartColorInt() {
            return btnStartColor == null || btnStartColor.isEmpty() ? null : ColorUtils.parseColor(btnStartColor);
        }

        /** 没有配置时为 null */
        public Integer getBtnEndColorInt() {
            return btnEndColor == null || btnEndColor.isEmpty() ? null : ColorUtils.parseColor(btnEndColor);
        }
    }

    /**
     * Row type 4 in the member center list; the fragment adds this row only when list is non-null
     * and non-empty.
     */
    public static class AdvImageBannerBean implements MultiItemEntity {
        private List<AdvImageBean> list;

        public List<AdvImageBean> getList() {
            return list;
        }

        @Override
        public int getItemType() {
            return 4;
        }
    }

    public static class AdvImageBean {
        private String image;
        private String link;

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }
    }

    /** 折扣抢购：countDown 为收到时剩余的毫秒数 */
    public static class DiscountData implements MultiItemEntity {
        private String title;
        private String countDownSuffixText;
        private List<MemberDiscountProduct> product;
        private long countDown;
        private String priceBgColorStart;
        private String priceBgColorEnd;
        /**
         * Taken by the field initializer when the object is constructed, on the monotonic
         * elapsedRealtime clock, so changing the wall clock does not shift the countdown;
         * transient keeps it out of Java serialization.
         */
        private final transient long receivedAt = SystemClock.elapsedRealtime();

        public String getTitle() {
            return title;
        }

        public String getCountDownSuffixText() {
            return countDownSuffixText;
        }

        public List<MemberDiscountProduct> getProduct() {
            return product;
        }

        /** 现在剩余的毫秒数（扣除收到后过去的时间） */
        public long getRealCountDown() {
            // Example: a countDown of 60000 with 15000 ms since receivedAt gives 45000. Nothing
            // clamps the result, so it goes negative once the time has run out.
            return countDown - (SystemClock.elapsedRealtime() - receivedAt);
        }

        public int getPriceBgColorStartInt() {
            return ColorUtils.parseColor(priceBgColorStart, Color.parseColor("#FF6404"));
        }

        public int getPriceBgColorEndInt() {
            return ColorUtils.parseColor(priceBgColorEnd, Color.parseColor("#F21C1C"));
        }

        /**
         * Row type 2; the fragment adds this row only when product is non-empty.
         */
        @Override
        public int getItemType() {
            return 2;
        }
    }

    /**
     * Product shown in the discount block; ppid is a plain int, so it reads 0 when never set.
     */
    public static class MemberDiscountProduct {
        private String link;
        private int ppid;
        private String name;
        private String imagePath;
        private String tag;
        private String price;

        public String getLink() {
            return link;
        }

        public int getPpid() {
            return ppid;
        }

        public String getName() {
            return name;
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getTag() {
            return tag;
        }

        public String getPrice() {
            return price;
        }
    }

    /** 商品瀑布流的分区：type 按 key 的名字传给瀑布流接口 */
    public static class MembershipDivision {
        private int id;
        private String key;
        /**
         * Boxed, so it can be null; it is passed together with id and key to the product waterfall
         * request.
         */
        private Integer type;

        public int getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public Integer getType() {
            return type;
        }
    }
}
