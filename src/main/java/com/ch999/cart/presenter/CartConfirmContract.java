/*
 * Declares only View, the callbacks the page implements. Loading, stock preview and order commit
 * each have a success and a failure call. Part changes report a success flag and a message.
 * onStockStateLoaded and onCommitChecked also carry a popupJson string alongside their data.
 */
package com.ch999.cart.presenter;

import com.ch999.cart.model.CartConfirmOrderEntity;
import com.ch999.cart.model.CommitOrderEntity;
import com.ch999.cart.model.CommitOrderRequestEntity;
import com.ch999.cart.model.GoodProductLimitReturnBean;
import com.ch999.cart.model.StockStateTimeData;
import com.ch999.jiujibase.model.CouponBean;

/**
 * 确认订单页与其 presenter 之间的约定
 */
public interface CartConfirmContract {
    interface View {
        void onConfirmOrderLoaded(CartConfirmOrderEntity entity);

        /**
         * The boolean passes on whether a refresh is possible.
         */
        void onNeedRefresh(boolean refreshable);

        void onLoadFailed(String errMsg);

        void setPartsSelected(boolean enabled);

        void onCouponLoaded(CouponBean coupon);

        /**
         * Here the view is asked to run the stock request itself, and the flag passes on whether
         * government info is refreshed.
         */
        void requestStock(boolean updateGov);

        /**
         * popupJson comes as a raw string next to the parsed preview.
         */
        void onStockStateLoaded(StockStateTimeData data, String popupJson);

        void onStockStateFailed(String msg);

        void onRemovePartResult(boolean success, String msg);

        void onAddPartResult(boolean success, String msg);

        void showLoading();

        void hideLoading();

        void onGoodProductLimitLoaded(GoodProductLimitReturnBean goodProductLimitReturnBean);

        /**
         * Failure carries a status code as well as the message.
         */
        void onCommitOrderFailed(String msg, int status);

        void showMessage(String msg);

        void onOrderChanged(String msg);

        /**
         * Hands back the checked commit parameters together with a raw popup string.
         */
        void onCommitChecked(CommitOrderEntity commitOrderEntity, String popupJson);

        void onCommitOrderSuccess(CommitOrderRequestEntity entity);

        void showErrorTip(String msg);
    }
}
