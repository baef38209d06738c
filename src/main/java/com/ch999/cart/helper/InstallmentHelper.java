/*
 * Declares only the Callback that OrderHelper reads: canUseInstallment gates the installment card,
 * price, coupon and shop fill the request, requestInstallment gets the request and the reply
 * handler, and refreshGovInfo runs after each pick.
 */
package com.ch999.cart.helper;

import com.ch999.cart.model.InstallmentSubmitRequest;
import com.ch999.jiujibase.data.installment.InstalmentBean;
import com.ch999.jiujibase.util.JsonCallback;

/**
 * 确认订单页的分期：分期卡片从页面读取的价格、优惠券与门店
 */
public class InstallmentHelper {
    public interface Callback {
        double getPayablePrice();

        void refreshGovInfo();

        boolean canUseInstallment();

        double getSelectedCouponPrice();

        String getShopId();

        void requestInstallment(InstallmentSubmitRequest installmentSubmitRequest, JsonCallback<InstalmentBean> callback);

        boolean isTradeInApplicable();
    }
}
