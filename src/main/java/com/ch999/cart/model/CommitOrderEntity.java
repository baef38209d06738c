/*
 * Mutable parameter holder whose public fields are set directly. basketIds also has a setter. Text
 * fields start as null except jiujiCorn and balance, which start as "0". Numbers start at 0 and
 * flags at false. isPhoneNum checks appointToShopPhone with isValidPhone.
 */
package com.ch999.cart.model;

import com.scorpio.mylib.Tools.EmptyCheckKt;

/**
 * 提交订单的参数（字段名即服务端参数名）
 */
public class CommitOrderEntity {
    public String id;
    public String type;
    /** 配送方式："1" 到店自取，"4" 送货上门 */
    public String distribution;
    /**
     * pay is an int here, matching OrderHelper's pay type.
     */
    public int pay;
    public String store;
    public String address;
    public String appointToShopPhone;
    public String appointToShopName;
    public String appointToShopTime;
    public String appointArriveTime;
    public String backup;
    public String ch999_id;
    public String shareCode;
    public int splitOrder;
    public double integral;
    public int integralUse;
    /**
     * Starts as "0" rather than null, unlike the other text fields.
     */
    public String jiujiCorn = "0";
    public String balance = "0";
    public String verify;
    public String stockPosition;
    public String coupon;
    public boolean selectFastSend;
    public boolean selectExpedited;
    public boolean useMemberInterest;
    public boolean selectStreetPickUp;
    public int selectQuickPickUp;
    public int selectTradeInTheOld;
    public String actualFee;
    public String notUseHalfPriceIds;
    public boolean useStateSubsidy;
    public String payPwd;
    public String installmentName;
    /**
     * An int; 0 unless set.
     */
    public int installmentPeriod;
    public boolean selectRecover;
    public String invoiceTitle;
    public String invoiceIdCard;
    public String invoiceContactMobile;
    public String invoiceReceivedEmail;
    public String realNameId;
    public String basketIds;

    /**
     * The only setter; the other fields are assigned directly.
     */
    public void setBasketIds(String basketIds) {
        this.basketIds = basketIds;
    }

    /** 取件人电话是 11 位手机号 */
    public boolean isPhoneNum() {
        // The result depends on whatever appointToShopPhone holds when this is called.
        return EmptyCheckKt.isValidPhone(appointToShopPhone);
    }
}
