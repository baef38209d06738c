/*
 * Declares only the callback a coupon picker uses to hand back the chosen coupons.
 */
package com.ch999.cart.presenter;

/**
 * 优惠券选择
 */
public class CouponPresenter {
    /**
     * 选好优惠券后：优惠金额合计、所选券码（逗号分隔）、是否清掉积分兑换券
     */
    public interface OnCouponSelectedListener {
        void onCouponSelected(double couponPrices, String useCouponIds, boolean clearPointCoupon);
    }
}
