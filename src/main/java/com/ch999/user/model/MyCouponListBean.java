/*
 * Holds a coupon list: a list of ListBean entries plus TabsBean entries. Every getter and setter
 * stores and returns the same references without copying, so changes to a returned list show up in
 * the bean. The only setter with logic is setMyCouponType. For type 2, it fills categoryTypes and
 * youHuiMaColorV1 with defaults, so its order relative to setCategoryTypes and setYouHuiMaColorV1
 * decides which values survive.
 */
package com.ch999.user.model;

import com.blankj.utilcode.util.CollectionUtils;
import com.ch999.jiujibase.data.ShareInfo;
import com.ch999.jiujibase.data.YouHuiMaColorBean;

import java.util.Collections;
import java.util.List;

public class MyCouponListBean {

    /**
     * Both lists stay null until set, so callers must handle null as well as empty.
     */
    private List<ListBean> list;
    private List<TabsBean> tabs;

    public List<ListBean> getList() {
        return list;
    }

    public List<TabsBean> getTabs() {
        return tabs;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTabs(List<TabsBean> tabs) {
        this.tabs = tabs;
    }

    /**
     * Tab entry pairing display text with an integer value; tabVal is 0 until set.
     */
    public static class TabsBean {
        /**
         * Fixed tab value of 1 that callers can compare against getTabVal.
         */
        public static final int TAB_VALUE_DEFAULT = 1;

        private String tabText;
        private int tabVal;

        public String getTabText() {
            return tabText;
        }

        public int getTabVal() {
            return tabVal;
        }

        public void setTabText(String tabText) {
            this.tabText = tabText;
        }

        public void setTabVal(int tabVal) {
            this.tabVal = tabVal;
        }
    }

    /**
     * One coupon entry. Boolean and int fields default to false and 0, and object fields to null,
     * until their setters run.
     */
    public static class ListBean {

        private String btnText;
        private int btnType;
        private boolean canShowGiftedBtn;
        private String categoryName;
        private int categoryType;
        private String code;
        private int confId;
        private String couponDetailUrl;
        private String createTime;
        private String endTime;
        private boolean enable;
        /**
         * Read through isExpire() and written through setExpire(), not a setter named after the
         * field.
         */
        private boolean isExpire;
        private String imageUrl;
        private String imageUrlV2;
        private IntegralCoupon integralCoupon;
        private String label;
        private String existCardText;
        private String labelBackColor;
        private String largeCategoryName;
        /**
         * Read-only through getLimit, which returns this same list; it is null until setLimit
         * runs.
         */
        private List<String> limit;
        private String limitIds;
        private String limitPrice;
        private int limitType;
        private String limitUrl;
        private int point;
        private String price;
        private String ruleCode;
        private ShareInfo shareInfo;
        private String startTime;
        private int status;
        private TypeBean type;
        private boolean used;
        /**
         * Written by setUserReceive and read by isUserReceive.
         */
        private boolean isUserReceive;
        private String validTime;
        /**
         * Three separate color beans. Only youHuiMaColorV1 is ever filled by code in this class,
         * in setMyCouponType.
         */
        private YouHuiMaColorBean youHuiMaColor;
        private YouHuiMaColorBean youHuiMaColorV1;
        private YouHuiMaColorBean receivedYouHuiMaColor;
        /**
         * May be replaced by an immutable one-element list in setMyCouponType, so code that later
         * adds to the returned list can throw UnsupportedOperationException.
         */
        private List<Integer> categoryTypes;
        private int myCouponType; // 我的优惠券类型：1 为自己推荐 2 为我的换券
        /**
         * Typed as CharSequence rather than String, so styled text can be stored as-is.
         */
        private CharSequence myRecommendTitle; //我的推荐兑换首标
        private String labelV1;

        /**
         * Coupon type descriptor with an icon string, numeric id and name.
         */
        public static class TypeBean {

            private String icon;
            private int id;
            private String name;

            public String getIcon() {
                return icon;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Nested record for points-related coupon data: a code string, id, integral amount, rule
         * code and type.
         */
        public static class IntegralCoupon {

            private String couponMa;
            private int id;
            private int integral;
            private String ruleCode;
            private int type;

            public String getCouponMa() {
                return couponMa;
            }

            public int getId() {
                return id;
            }

            public int getIntegral() {
                return integral;
            }

            public String getRuleCode() {
                return ruleCode;
            }

            public int getType() {
                return type;
            }

            public void setCouponMa(String couponMa) {
                this.couponMa = couponMa;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIntegral(int integral) {
                this.integral = integral;
            }

            public void setRuleCode(String ruleCode) {
                this.ruleCode = ruleCode;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        public String getBtnText() {
            return btnText;
        }

        public int getBtnType() {
            return btnType;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public int getCategoryType() {
            return categoryType;
        }

        public String getCode() {
            return code;
        }

        public int getConfId() {
            return confId;
        }

        public String getCouponDetailUrl() {
            return couponDetailUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEndTime() {
            return endTime;
        }

        /**
         * Backed by the enable field; false until set.
         */
        public boolean isEnable() {
            return enable;
        }

        public boolean isExpire() {
            return isExpire;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public IntegralCoupon getIntegralCoupon() {
            return integralCoupon;
        }

        public String getLabel() {
            return label;
        }

        public String getLabelBackColor() {
            return labelBackColor;
        }

        public String getLargeCategoryName() {
            return largeCategoryName;
        }

        /**
         * Returns the stored list itself, so edits by the caller change this bean.
         */
        public List<String> getLimit() {
            return limit;
        }

        public String getLimitIds() {
            return limitIds;
        }

        public String getLimitPrice() {
            return limitPrice;
        }

        public int getLimitType() {
            return limitType;
        }

        public String getLimitUrl() {
            return limitUrl;
        }

        public int getPoint() {
            return point;
        }

        public String getPrice() {
            return price;
        }

        public String getRuleCode() {
            return ruleCode;
        }

        public ShareInfo getShareInfo() {
            return shareInfo;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }

        public TypeBean getType() {
            return type;
        }

        public boolean isUsed() {
            return used;
        }

        public boolean isUserReceive() {
            return isUserReceive;
        }

        public String getValidTime() {
            return validTime;
        }

        public boolean isCanShowGiftedBtn() {
            return canShowGiftedBtn;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public void setBtnType(int btnType) {
            this.btnType = btnType;
        }

        public void setCanShowGiftedBtn(boolean canShowGiftedBtn) {
            this.canShowGiftedBtn = canShowGiftedBtn;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setCategoryType(int categoryType) {
            this.categoryType = categoryType;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setConfId(int confId) {
            this.confId = confId;
        }

        public void setCouponDetailUrl(String couponDetailUrl) {
            this.couponDetailUrl = couponDetailUrl;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        /**
         * Writes the isExpire field, so isExpire() reads back what was passed here.
         */
        public void setExpire(boolean expire) {
            isExpire = expire;
        }

        public void setExistCardText(String existCardText) {
            this.existCardText = existCardText;
        }

        public String getExistCardText() {
            return existCardText;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setIntegralCoupon(IntegralCoupon integralCoupon) {
            this.integralCoupon = integralCoupon;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setLabelBackColor(String labelBackColor) {
            this.labelBackColor = labelBackColor;
        }

        public void setLargeCategoryName(String largeCategoryName) {
            this.largeCategoryName = largeCategoryName;
        }

        public void setLimit(List<String> limit) {
            this.limit = limit;
        }

        public void setLimitIds(String limitIds) {
            this.limitIds = limitIds;
        }

        public void setLimitPrice(String limitPrice) {
            this.limitPrice = limitPrice;
        }

        public void setLimitType(int limitType) {
            this.limitType = limitType;
        }

        public void setLimitUrl(String limitUrl) {
            this.limitUrl = limitUrl;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRuleCode(String ruleCode) {
            this.ruleCode = ruleCode;
        }

        public void setShareInfo(ShareInfo shareInfo) {
            this.shareInfo = shareInfo;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(TypeBean type) {
            this.type = type;
        }

        public void setUsed(boolean used) {
            this.used = used;
        }

        /**
         * Writes the isUserReceive field read by isUserReceive().
         */
        public void setUserReceive(boolean userReceive) {
            isUserReceive = userReceive;
        }

        public void setValidTime(String validTime) {
            this.validTime = validTime;
        }

        public void setYouHuiMaColor(YouHuiMaColorBean youHuiMaColor) {
            this.youHuiMaColor = youHuiMaColor;
        }

        public YouHuiMaColorBean getYouHuiMaColor() {
            return youHuiMaColor;
        }

        public YouHuiMaColorBean getYouHuiMaColorV1() {
            return this.youHuiMaColorV1;
        }

        public void setYouHuiMaColorV1(YouHuiMaColorBean youHuiMaColorV1) {
            this.youHuiMaColorV1 = youHuiMaColorV1;
        }

        public YouHuiMaColorBean getReceivedYouHuiMaColor() {
            return receivedYouHuiMaColor;
        }

        public void setReceivedYouHuiMaColor(YouHuiMaColorBean receivedYouHuiMaColor) {
            this.receivedYouHuiMaColor = receivedYouHuiMaColor;
        }

        public List<Integer> getCategoryTypes() {
            return categoryTypes;
        }

        public void setCategoryTypes(List<Integer> categoryTypes) {
            this.categoryTypes = categoryTypes;
        }

        public int getMyCouponType() {
            return myCouponType;
        }

        /**
         * True only for type 1. The default 0, or any value other than 1 or 2, makes both this and
         * isMyExchangeCoupon false.
         */
        public boolean isMyRecommend(){
            return myCouponType == 1;
        }
        /**
         * True only for type 2, the same test setMyCouponType uses to apply its defaults.
         */
        public boolean isMyExchangeCoupon(){
            return myCouponType == 2;
        }



        /**
         * Stores the type, and for type 2 also applies defaults. For example, calling it with 2
         * while categoryTypes is null leaves categoryTypes as [17] and youHuiMaColorV1 as a fresh
         * bean with three colors. Calling it with 1 afterwards changes only the field and leaves
         * those defaults in place. Calling setCategoryTypes or setYouHuiMaColorV1 after this
         * method replaces the defaults. Calling this method after them keeps a non-empty
         * categoryTypes but always overwrites youHuiMaColorV1.
         */
        public void setMyCouponType(int myCouponType) {
            this.myCouponType = myCouponType;
            if(isMyExchangeCoupon()){
               // CollectionUtils.isEmpty is true for both null and an empty list, so only a list
               // with at least one element is kept.
               if(CollectionUtils.isEmpty(getCategoryTypes())) {
                   // Collections.singletonList returns an immutable list, so adding to or removing
                   // from it later throws.
                   setCategoryTypes(Collections.singletonList(17));
               }
                // A new bean is built on every call with type 2, so any youHuiMaColorV1 set
                // earlier is discarded, and fields other than the three set below keep their
                // defaults.
                YouHuiMaColorBean colorBean = new YouHuiMaColorBean();
                // The two eight-digit values use Android's #AARRGGBB form with the same F21C1C as
                // this button color plus an alpha byte, giving lighter tints for the border and
                // the card.
                colorBean.setButtonTextColor("#F21C1C");
                colorBean.setBorderLineColor("#4DF21C1C");
                colorBean.setCardDownColor("#0FF21C1C");
                this.setYouHuiMaColorV1(colorBean);
            }
        }

        /**
         * Holds whatever was last set, styled text included; it is null until set.
         */
        public CharSequence getMyRecommendTitle() {
            return myRecommendTitle;
        }

        public void setMyRecommendTitle(CharSequence myRecommendTitle) {
            this.myRecommendTitle = myRecommendTitle;
        }

        public String getLabelV1() {
            return labelV1;
        }

        public void setLabelV1(String labelV1) {
            this.labelV1 = labelV1;
        }

        public String getImageUrlV2() {
            return imageUrlV2;
        }

        public void setImageUrlV2(String imageUrlV2) {
            this.imageUrlV2 = imageUrlV2;
        }
    }

}
