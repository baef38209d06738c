/*
 * Drives the order confirmation screen. The route URL or intent extras choose the business type,
 * the source ids and any preselected store or address, and a presenter then loads the order, the
 * stock state, the pay password state and a product limit. Presenter callbacks render the results,
 * and most user changes (delivery mode, store, address, recommended parts, coupons) end in
 * requestOrderPreview, which packs the current page fields into one stock-state request.
 * Submission runs submitOrder, checkGovernmentCoupon, proceedToPayment, checkPopupThenCommit,
 * commitWithBlackLimitCheck and then presenter.commitOrder, and a dialog can pause or end the
 * chain at each step.
 */
package com.ch999.cart;

import routing.Module;
import routing.RoutePath;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.ch999.cart.databinding.DialogConfirmBlackLimitBinding;
import com.ch999.cart.helper.InstallmentHelper;
import com.ch999.cart.model.CartConfirmOrderEntity;
import com.ch999.cart.model.CommitOrderEntity;
import com.ch999.cart.model.CommitOrderRequestEntity;
import com.ch999.cart.model.GoodProductLimitReturnBean;
import com.ch999.cart.model.InstallmentSubmitRequest;
import com.ch999.cart.model.OrderProductBean;
import com.ch999.cart.model.SelectBean;
import com.ch999.cart.model.StockStateTimeData;
import com.ch999.cart.presenter.CartConfirmContract;
import com.ch999.cart.presenter.CartConfirmPresenter;
import com.ch999.commonUI.CustomDialog;
import com.ch999.commonUI.CommonDialog;
import com.ch999.commonUI.ToastUtils;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.StoreBean;
import com.ch999.jiujibase.data.installment.InstalmentBean;
import com.ch999.jiujibase.model.CouponBean;
import com.ch999.jiujibase.model.DialogBean;
import com.ch999.jiujibase.page.CouponPicker;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.util.TextEllipsisKt;
import com.ch999.jiujibase.util.AppSwitchUtil;
import com.ch999.lib.statistics.core.PageTrackHelper;
import com.ch999.lib.statistics.core.PageTrackable;
import com.ch999.lib.statistics.StatisticsTracker;
import com.ch999.statistics.Statistics;
import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scorpio.baselib.http.HttpManager;
import com.scorpio.mylib.Routers.Router;
import com.scorpio.mylib.Routers.RouterHelper;
import com.scorpio.mylib.Tools.EmptyCheckKt;
import com.scorpio.mylib.ottoBusProvider.BusEvent;
import com.squareup.otto.Subscribe;

import config.AppRoutes;
import app.config.ServerConfig;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import androidx.annotation.NonNull;

/**
 * 确认订单页
 */
@Module("cart")
@RoutePath(value = {"ConfirmOrder", "confirmorder", "https://m.store.example/api/order/confirm/:type/:id/v1", 
        "https://m.store.example/trade/confirm/rush/:id", "https://m.store.example/trade/confirm/tradeIn/:id",
        "https://m.store.example/trade/confirm/cart/:id", "https://m.store.example/trade/confirm/accessories/:id"}, booleanParams = {"selectRecover"})
public class CartConfirmOrderActivity extends BaseCartConfirmOrderActivity implements CartConfirmContract.View, PageTrackable {
    // Request code that onActivityResult matches; a city result is applied only when it carries
    // this code together with RESULT_OK.
    private final int REQUEST_CITY = 100;
    // This field, deliveryMode, shopId and previewAddressId are set together by
    // requestConfirmOrder and copied into every later preview request, so they stay null or 0
    // until that first call.
    private String ppid;
    private int deliveryMode;
    private String shopId;
    private String previewAddressId;
    // Read from the "iszh" extra; when true, submitOrder accepts only distribution "1" combined
    // with pay type 2.
    private boolean isZh;
    // These keys hold the same strings handleIntent reads as literals, so a change to one must
    // also be made to the other.
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_IS_ZH = "iszh";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_SELECT_RECOVER = "selectRecover";
    /**
     * 仅在第一次进入页面时检查配件推荐
     */
    protected boolean needRecommendCheck = true;
    // Page state that the methods below keep between calls.
    private boolean partsSelected;
    // Popup definition delivered with the last stock state; checkPopupThenCommit parses it into a
    // DialogBean and shows it before committing.
    private String popupJson;
    // Sent unchanged in every preview request; this class never assigns it, so it keeps its
    // default of 0.
    private int limitationArriveFlag;
    // When set and marked as a good product, submitOrder keeps bizType as the commit type instead
    // of applying the accessories rule.
    private StockStateTimeData.OrderRecommendPartsBean.ListBean selectedRecommendPart;
    // Delivery type, store id and address id from the intent, resolved once in handleIntent and
    // passed again by setUp when the order is reloaded.
    private String deliveryType;
    private String intentStoreId;
    private String intentAddressId;
    // Starts from BaseInfo, then is replaced by the city-change bus event or by a city picker
    // result.
    private String cityName;

    // Walks every group and every product in the loaded order and returns true at the first
    // non-empty goodProductMckId. It needs orderEntity and its product lists to be non-null;
    // commitWithBlackLimitCheck uses the result to decide whether the limit dialog may appear.
    private boolean hasMckProduct() {
        for (OrderProductBean orderProductBean : orderEntity.getProduct()) {
            for (OrderProductBean.ProductBean product : orderProductBean.getProduct()) {
                if (!TextUtils.isEmpty(product.getGoodProductMckId())) {
                    return true;
                }
            }
        }
        return false;
    }

    // Checks run in order and the first true check wins. For example, with reduce type 0 and the
    // trade-in view gone, a subsidy of 50 still returns true; with no order or no trade-in data it
    // returns false.
    private boolean isTradeInApplicable() {
        if (tradeInReduceType == 1) return true;
        if (binding.slTradeIn.getVisibility() == View.VISIBLE) return true;
        if (orderEntity == null || orderEntity.getTradeIn() == null) return false;
        return orderEntity.getTradeIn().getSubsidyMoney() > 0;
    }

    // Delegates to the price helper with the current binding and stock state; InstallmentHelper
    // reaches this method through the callback set in handleIntent.
    private boolean canUseInstallment() {
        return priceHelper.canUseInstallment(binding, stockState);
    }

    private boolean isPartsSelected() {
        return partsSelected;
    }

    @Override
    public void handleIntent(Intent intent) {
        // A saved city id of 0 counts as unset and is replaced by a fixed code that depends on the
        // build flavor.
        cityCode = BaseInfo.getInstance(activityContext).getInfo().getCityId();
        if (cityCode == 0) {
            cityCode = AppSwitchUtil.isMainFlavor() ? 530102 : 510104;
        }
        cityName = BaseInfo.getInstance(activityContext).getInfo().getCityName();
        deliveryType = intent.getStringExtra("deliveryType");
        intentStoreId = intent.getStringExtra("storeId");
        intentAddressId = intent.getStringExtra("addressId");
        // The generic deliveryId is used only when neither storeId nor addressId was passed. A
        // deliveryType of "shop" in any letter case makes it the store id, and any other value,
        // including null, makes it the address id: "SHOP" with id "12" gives intentStoreId "12".
        if (TextUtils.isEmpty(intentStoreId) && TextUtils.isEmpty(intentAddressId)) {
            String deliveryId = intent.getStringExtra("deliveryId");
            if (!TextUtils.isEmpty(deliveryId)) {
                if ("shop".equalsIgnoreCase(deliveryType)) {
                    intentStoreId = deliveryId;
                } else {
                    intentAddressId = deliveryId;
                }
            }
        }
        source = intent.getStringExtra("id");
        // A raw route URL sets bizType from its path, and the first matching fragment wins. For
        // example, ".../trade/confirm/cart/88" gives "cart". Any other URL, or no URL at all,
        // falls back to the "type" extra.
        String url = getIntent().getStringExtra(Routers.KEY_RAW_URL);
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("/trade/confirm/rush")) {
                bizType = "rush";
            } else if (url.contains("/trade/confirm/tradeIn")) {
                bizType = "tradeIn";
            } else if (url.contains("/trade/confirm/cart")) {
                bizType = "cart";
            } else if (url.contains("/trade/confirm/accessories")) {
                bizType = "accessories";
            } else {
                bizType = intent.getStringExtra("type");
            }
        } else {
            bizType = intent.getStringExtra("type");
        }
        isZh = intent.getBooleanExtra("iszh", false);
        // The period arrives as text and is converted with toInt before the installment plan is
        // stored on the helper.
        String installmentName = intent.getStringExtra("installmentType");
        String contractPeriod = intent.getStringExtra("installmentPeriod");
        int installmentPeriod = AppSwitchUtil.toInt(contractPeriod);
        orderHelper.setInstallment(installmentName, installmentPeriod);
        // The callback lets InstallmentHelper read page state at call time rather than once, so
        // the payable price, the coupon total and shopId always reflect the latest
        // requestConfirmOrder, and its installment requests go through the same presenter.
        orderHelper.setCallback(new InstallmentHelper.Callback() {

            @Override
            public double getPayablePrice() {
                return CartConfirmOrderActivity.this.getPayablePrice();
            }

            @Override
            public void refreshGovInfo() {
                CartConfirmOrderActivity.this.updateGovInfo();
            }

            @Override
            public boolean canUseInstallment() {
                return CartConfirmOrderActivity.this.canUseInstallment();
            }

            @Override
            public double getSelectedCouponPrice() {
                return CartConfirmOrderActivity.this.sumSelectedCouponPrice();
            }

            @Override
            public String getShopId() {
                return shopId;
            }

            @Override
            public void requestInstallment(InstallmentSubmitRequest installmentSubmitRequest, JsonCallback<InstalmentBean> callback) {
                CartConfirmOrderActivity.this.presenter.requestInstallment(installmentSubmitRequest, callback);
            }

            @Override
            public boolean isTradeInApplicable() {
                return CartConfirmOrderActivity.this.isTradeInApplicable();
            }
        });
        // isRecover is read only when the intent has extras; a bundle without the key yields
        // false.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            isRecover = bundle.getBoolean(EXTRA_SELECT_RECOVER);
        }
        // The presenter is created here, so setUp and every other request path depend on
        // handleIntent having run first.
        presenter = new CartConfirmPresenter(this, activityContext);
        presenter.loadConfirmOrder(bizType, source, isRecover, deliveryType, intentStoreId, intentAddressId);
        presenter.loadPayPasswordState();
        presenter.loadGoodProductLimit();
    }

    @Override
    public void onConfirmOrderLoaded(CartConfirmOrderEntity entity) {
        hideLoading();
        // Year-package ids are recomputed from the fresh product list, without the flag, before
        // the entity is rendered.
        yearPackageBasketIds = getYearPackageBasketIds(entity.getProduct(), false);
        renderOrderEntity(entity);
    }

    @Override
    public void onNeedRefresh(boolean refreshable) {
        needRefresh = refreshable;
    }

    @Override
    protected boolean showNormalText() {
        // 分期模式下隐藏普通优惠券入口
        return orderHelper.isInstallment();
    }

    @Override
    public void onLoadFailed(String errMsg) {
        hideLoading();
    }

    @Override
    public void setPartsSelected(boolean enabled) {
        partsSelected = enabled;
    }

    @Override
    public void onCouponLoaded(CouponBean coupon) {
        updateCoupon(coupon);
    }

    @Override
    public void requestStock(boolean updateGov) {
        // Builds a commit entity, overrides its id and type with this page's values, and reports
        // the delivery choice to the presenter. With store pickup the store is sent, together with
        // shopId unless that is "0"; with any other mode the address is sent and the shop id is
        // empty.
        CommitOrderEntity entity = buildCommitEntity();
        entity.id = source;
        entity.type = bizType;
        presenter.updateDeliveryInfo(entity.type, source, entity.distribution, entity.pay, entity.appointToShopPhone, entity.appointToShopName, distributionType == TYPE_STORE_PICKUP ? entity.store : entity.address, distributionType == TYPE_STORE_PICKUP && !"0".equals(shopId) ? shopId : "");
        if (updateGov) {
            updateGovInfo();
        }
    }

    @Override
    public void onStockStateLoaded(StockStateTimeData data, String popupJson) {
        // Year-package ids are replaced only when the stock state carries products; otherwise the
        // ids from the confirm order stay in place.
        if (data.getProduct() != null && !data.getProduct().isEmpty()) {
            yearPackageBasketIds = getYearPackageBasketIds(data.getProduct(), false);
        }
        // Runs once per page. The cart ids of each recommended part with count above 0 are
        // appended to source; for example, source "5" with one counted part holding [7, 8] gives
        // "5,7,8". The flag is cleared first so the follow-up response cannot trigger this again.
        if (needRecommendCheck && data.getOrderRecommendParts() != null && CollectionUtils.isNotEmpty(data.getOrderRecommendParts().getList())) {
            needRecommendCheck = false;
            StringBuilder newSource = new StringBuilder();
            newSource.append(source);
            for (StockStateTimeData.OrderRecommendPartsBean.ListBean value : data.getOrderRecommendParts().getList()) {
                if (value.getCount() > 0) {
                    for (String cartId : value.getCartIdList()) {
                        newSource.append(",").append(cartId);
                    }
                }
            }
            // If anything was appended, the order is requested again with the parts included, and
            // the method returns before hideLoading, so the loading dialog stays up until that
            // second response.
            String id = newSource.toString();
            // 有默认选中的推荐配件时，带上配件重新请求
            if (!id.equals(source)) {
                requestOrderPreview(id);
                return;
            }
        }
        // Reached when no recommendation changed the ids. The flag is cleared here as well, so a
        // stock state without recommendations also ends the one-time check.
        hideLoading();
        needRecommendCheck = false;
        onStockLoaded(true, data);
        this.popupJson = popupJson;
        orderHelper.bindStockState(data);
    }

    @Override
    public void onStockStateFailed(String msg) {
        // On failure a toast shows, and onStockLoaded receives false with no data.
        hideLoading();
        ToastUtils.showLong(context, msg);
        onStockLoaded(false, null);
    }

    @Override
    public void onRemovePartResult(boolean success, String msg) {
        // On success the message carries the cart id to drop, and the preview is requested again
        // with that id removed from the current ids.
        if (success) {
            requestOrderPreview(removeCartId(buildOrderIds(), msg));
        } else {
            hideLoading();
            hideRecommendLoading();
            ToastUtils.showError(activityContext, msg);
        }
    }

    // Keeps the first id unconditionally and drops every later id equal to cartId, so duplicates
    // are removed as well. For example, "5,7,8,7" without "7" gives "5,8". A list with no comma
    // comes back unchanged, and a cartId equal to the first id never removes it.
    private static String removeCartId(String ids, String cartId) {
        String[] parts = ids.split(",");
        StringBuilder result = new StringBuilder(parts[0]);
        for (int i = 1; i < parts.length; i++) {
            if (!parts[i].equals(cartId)) {
                result.append(",").append(parts[i]);
            }
        }
        return result.toString();
    }

    @Override
    public void onAddPartResult(boolean success, String msg) {
        if (success) {
            // On success the message carries the added cart id or ids, which are appended to the
            // current ids; an empty message re-requests the current ids as they are.
            requestOrderPreview(TextUtils.isEmpty(msg) ? buildOrderIds() : buildOrderIds() + "," + msg);
        } else {
            hideLoading();
            hideRecommendLoading();
            ToastUtils.showError(activityContext, msg);
        }
    }

    @Override
    public void showLoading() {
        // Any exception thrown while showing the dialog is printed and ignored, so the request
        // that follows still runs; hideLoading has no such guard.
        try {
            getDialog().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        getDialog().dismiss();
    }

    @Override
    public void onGoodProductLimitLoaded(GoodProductLimitReturnBean goodProductLimitReturnBean) {
        limitReturnBean = goodProductLimitReturnBean;
    }

    @Override
    public void onCommitOrderFailed(String msg, int status) {
        hideLoading();
        setRefreshable(true);
        // Refresh is re-enabled for every status. Status 2000 shows an alert whose button opens
        // the personal info page, 1004 shows nothing, and any other status shows a toast.
        if (status == 2000) {
            CommonDialog.showAlert(context, "温馨提示", msg, "知道了", false, (dialog, which) -> onSuccessPopupConfirm(dialog, which));
        } else if (status != 1004) {
            CommonDialog.showToast(activityContext, msg);
        }
    }

    @Override
    public void showMessage(String msg) {
        CommonDialog.showToast(context, msg);
    }

    @Override
    public void onOrderChanged(String msg) {
        // 提示后重新拉取订单信息
        ToastUtils.show(activityContext, msg);
        // Re-requests the preview with the current ids, including selected parts and insurance,
        // after the toast.
        requestOrderPreview(buildOrderIds());
    }

    @Override
    public void onCommitChecked(CommitOrderEntity commitOrderEntity, String popupJson) {
        // The popupJson argument is ignored here; checkPopupThenCommit reads the popup stored by
        // onStockStateLoaded instead.
        checkPopupThenCommit(commitOrderEntity);
    }

    @Override
    public void onCommitOrderSuccess(CommitOrderRequestEntity entity) {
        hideLoading();
        setRefreshable(true);
        // A null result only clears the loading and refresh state; no routing happens and the page
        // stays open.
        if (entity == null) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("tag", "submitOrder");
        param.put("name", "订单提交成功");
        // Statistics and success tracking fire only when the order has a non-empty id.
        if (entity.getOrder() != null && !TextUtils.isEmpty(entity.getOrder().getId())) {
            String orderId = entity.getOrder().getId();
            Statistics.getInstance().recordOrderProcessEvent(context, "", orderId, param);
            trackCommitSuccess(orderId);
        }
        // A detail URL wins and is opened through the router. Without one, an online-pay order
        // opens the pay page with its type and order number, and any other order opens
        // CommitOrderSuccessActivity with the entity; every non-null path then finishes this page.
        if (TextUtils.isEmpty(entity.getOrderDetailUrl())) {
            if (entity.isOnlinePay()) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", entity.getOrder().getType());
                bundle.putString("orderNo", entity.getOrder().getId());
                new Router.Builder().build(AppRoutes.ONLINE_PAY).bundle(bundle).create(context).go();
            } else {
                Intent intent = new Intent(context, CommitOrderSuccessActivity.class);
                intent.putExtra("data", entity);
                startActivity(intent);
            }
        } else {
            new RouterHelper.Builder().url(entity.getOrderDetailUrl()).context(context).go();
        }
        finish();
    }

    @Override
    public Object getPageExtra() {
        return PageTrackHelper.getPageExtra(this);
    }

    @Override
    public boolean isPageTrackEnabled() {
        return PageTrackHelper.isPageTrackEnabled(this);
    }

    @NonNull
    @Override
    public String getPagePath() {
        // For example, source "5" and bizType "cart" give
        // "app/native/orderConfirm?id=5&type=cart".
        return String.format("app/native/orderConfirm?id=%s&type=%s", source, bizType);
    }

    @Override
    public void showErrorTip(String msg) {
        CommonDialog.showAlert(context, "温馨提示", msg, "确定", false, null);
        loadingLayout.setDisplayViewLayer(1);
    }

    @Override
    public void setUp() {
        // Reloads with the same arguments handleIntent used, reading the current field values.
        presenter.loadConfirmOrder(bizType, source, isRecover, deliveryType, intentStoreId, intentAddressId);
    }

    @Override
    protected void reloadCouponList(String couponCodes, String distributionType, String storeId, String addressId) {
        // The order type and ids come from resolveOrderType and buildOrderIds, so the coupon list
        // reflects the selected parts, insurance and year-package ids.
        presenter.requestCouponList(
                resolveOrderType(), buildOrderIds(), couponCodes, "",
                distributionType, storeId, addressId,
                useMemberInterest, tradeInReduceType, tradeInSubsidyType,
                yearPackageBasketIds, selectQuickPickUp,
                orderHelper.getHalfPriceRepurchaseNotUsedIds(), orderHelper.getUseStateSubsidy()
        );
        //每次执行使用后重置为0
        tradeInSubsidyType = 0;
    }

    // Shows loading, then requests a fresh preview with the full current id list.
    protected void onPriceRefresh() {
        showLoading();
        requestOrderPreview(buildOrderIds());
    }

    @Override
    protected void openCouponPicker(CouponBean coupon, String code, String couponName, String distribution, String store, String address) {
        // The picker's completion callback runs refreshOrderAmount, which reloads the coupon list
        // with the page's current delivery values.
        new CouponPicker(context, this)
                .setup(buildOrderIds(), resolveOrderType(), code, distribution, store, address, coupon, "",
                        useMemberInterest, tradeInReduceType, tradeInSubsidyType, selectQuickPickUp,
                        orderHelper.getHalfPriceRepurchaseNotUsedIds(), orderHelper.getUseStateSubsidy(),
                        () -> refreshOrderAmount())
                .show();
    }

    @Override
    protected void requestConfirmOrder(String ids, int mode, String selectedShopId, String selectedAddressId) {
        // The ids argument becomes ppid, sent as "ppids", while the "orderId" parameter is always
        // rebuilt from buildOrderIds.
        showLoading();
        ppid = ids;
        deliveryMode = mode;
        shopId = selectedShopId;
        // An empty or null address id is stored as "0".
        previewAddressId = TextUtils.isEmpty(selectedAddressId) ? "0" : selectedAddressId;
        requestOrderPreview(buildOrderIds());
    }

    /**
     * 优惠券选择后刷新
     */
    private Unit refreshOrderAmount() {
        // Returns null to satisfy the Unit return type the picker callback expects.
        reloadCouponList(couponCodes, "" + distributionType, storeId, addressId);
        return null;
    }

    private String resolveOrderType() {
        // "accessories" is used only when parts are chosen, by map or by flag, and
        // hasRecommendEconomize also holds; otherwise bizType is returned. submitOrder repeats
        // this rule, and both copies must stay in step.
        boolean shouldUseAccessories = (!recommendPartsMap.isEmpty() || isPartsSelected()) && hasRecommendEconomize();
        return shouldUseAccessories ? "accessories" : bizType;
    }

    /**
     * 订单 id 加上已选推荐配件和保险的购物车 id
     */
    private String buildOrderIds() {
        // Order: source first, then every cart id of every part in map iteration order, then the
        // insurance ids. For example, source "5", one part [7] and insurance "9,10" give
        // "5,7,9,10". Duplicates are not removed.
        StringBuilder ids = new StringBuilder(source);
        if (!recommendPartsMap.isEmpty()) {
            Iterator<Map.Entry<String, StockStateTimeData.OrderRecommendPartsBean.ListBean>> it = recommendPartsMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, StockStateTimeData.OrderRecommendPartsBean.ListBean> entry = it.next();
                List<String> cartIds = entry.getValue().getCartIdList();
                for (String cartId : cartIds) {
                    ids.append(",").append(cartId);
                }
            }
        }
        // Insurance ids are appended as one preformatted string, with no splitting.
        String insuranceIds = orderHelper.getInsuranceIds();
        if (!TextUtils.isEmpty(insuranceIds)) {
            ids.append(",").append(insuranceIds);
        }
        return ids.toString();
    }

    // Builds one preview request from page fields at call time. deliveryMode, last set by
    // requestConfirmOrder, picks "shop" or "express", while distributionType decides which
    // appointment time is sent.
    private void requestOrderPreview(String ids) {
        Map<String, Object> params = new HashMap<>();
        params.put("ppids", ppid);
        // Any mode other than store pickup is sent as "express".
        params.put("type", deliveryMode == TYPE_STORE_PICKUP ? "shop" : "express");
        params.put("shopId", shopId);
        params.put("addressId", previewAddressId);
        params.put("orderType", bizType);
        params.put("orderId", ids);
        // Only the time that matches the current distribution type is sent, and the other one is
        // empty.
        params.put("appointArriveTime", distributionType == TYPE_DOOR_DELIVERY ? appointArriveTime : "");
        params.put("appointToShopTime", distributionType == TYPE_STORE_PICKUP ? appointToShopTime : "");
        params.put("limitationArriveFlag", limitationArriveFlag);
        params.put("selectRecover", isRecover);
        params.put("selectTradeInTheOld", tradeInReduceType);
        params.put("isExpeditedDelivery", selectExpedited);
        params.put("yearPackageInfo", yearPackageBasketIds);
        params.put("selectQuickPickUp", selectQuickPickUp ? 1 : 0);
        params.put("halfPriceRepurchaseNotUsedIds", orderHelper.getHalfPriceRepurchaseNotUsedIds());
        params.put("useStateSubsidy", orderHelper.getUseStateSubsidy());
        // Pay type is forced to 0 while ignoreAddressChange is set.
        params.put("pay", ignoreAddressChange ? 0 : orderHelper.getPayType());
        presenter.requestStockState(params);
    }

    // tradeInReduce is added only when the trade-in pop list is non-empty. Any exception is
    // swallowed, so tracking can never stop submitOrder.
    private void trackCommitOrder() {
        try {
            HashMap<String, Object> ext = new HashMap<>();
            if (orderEntity.getTradeInTheOldPops() != null) {
                if (CollectionUtils.isNotEmpty(orderEntity.getTradeInTheOldPops().getItems())) {
                    ext.put("tradeInReduce", tradeInReduceType + "");
                }
            }
            ext.put("type", bizType);
            ext.put("id", source);
            StatisticsTracker.Tracker.track("commitOrder", getProductIds(), "提交订单", false, ext);
        } catch (Exception e) {
            e.toString();
        }
    }

    // The keyword extra is parsed as a JSON list of strings. If anything in the block throws, the
    // parameters filled so far are kept and the success event still fires.
    private void trackCommitSuccess(String orderId) {
        Map<String, Object> extParams = new HashMap<>();
        try {
            extParams.put("productIds", getProductIds());
            extParams.put("quickPickup", selectQuickPickUp);
            Type type = new com.google.gson.reflect.TypeToken<List<String>>() {
            }.getType();
            String keyword = getIntent().getStringExtra("productSearchKeyword");
            List<String> productSearchKeyword = new Gson().fromJson(keyword, type);
            extParams.put("keyword", productSearchKeyword);
            extParams.putAll(orderHelper.getTrackParams());
        } catch (Exception e) {
            e.printStackTrace();
        }
        StatisticsTracker.Tracker.track("commitOrderSuccess", orderId, "订单提交成功", false, extParams);
    }

    /**
     * 已选优惠券的金额合计
     */
    private double sumSelectedCouponPrice() {
        double total = 0;
        if (orderEntity != null && orderEntity.getCoupon() != null && !CollectionUtils.isEmpty(orderEntity.getCoupon().getAllList())) {
            for (CouponBean.ListBean item : orderEntity.getCoupon().getAllList()) {
                if (item != null && item.isUse()) {
                    total += AppSwitchUtil.toDouble(item.getPrice());
                }
            }
        }
        return total;
    }

    // Needs limitReturnBean to be loaded, which commitWithBlackLimitCheck ensures before calling
    // this.
    private void showBlackLimitDialog(CommitOrderEntity wrappedParam) {
        final CustomDialog blackLimitDialog = new CustomDialog(context);
        final DialogConfirmBlackLimitBinding dialogBinding = DialogConfirmBlackLimitBinding.inflate(getLayoutInflater(), null, false);
        dialogBinding.tvContent.setText(limitReturnBean.getContent());
        // The color covers the range from 0 to 7, the fixed agreement prefix before the rule
        // title.
        dialogBinding.tvRule.setText(TextEllipsisKt.colorText(
                "我已阅读并同意 " + limitReturnBean.getRuleTitle(),
                ColorUtils.getColor(R.color.es_gr), 0, 7));
        dialogBinding.tvRule.setOnClickListener(this::openRuleLink);
        dialogBinding.cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> updateAgreeButton(dialogBinding, buttonView, isChecked));
        dialogBinding.btnConfirm.setOnClickListener(v -> onAgreeConfirm(blackLimitDialog, wrappedParam, v));
        dialogBinding.btnCancel.setOnClickListener(v -> onAgreeCancel(blackLimitDialog, v));
        blackLimitDialog.setCustomView(dialogBinding.getRoot());
        // Width is the screen width minus 96dp.
        blackLimitDialog.setDialogWidth(getResources().getDisplayMetrics().widthPixels - CommonDialog.dp2px(activityContext, 96.0f));
        blackLimitDialog.setDialogHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 17 is the value of Gravity.CENTER.
        blackLimitDialog.setDialogGravity(17);
        blackLimitDialog.setDialogAnimation(0);
        blackLimitDialog.create();
        // Making the dialog not cancelable means only the confirm or cancel button can close it,
        // and each of those settles the submission.
        blackLimitDialog.getDialog().setCancelable(false);
        blackLimitDialog.show();
    }

    // The agreement dialog appears only in the main flavor, for an order with a Mck product, once
    // the limit has loaded and marked the user as black; in every other case, including a limit
    // that has not loaded yet, the order is committed at once.
    private void commitWithBlackLimitCheck(CommitOrderEntity wrappedParam) {
        if (AppSwitchUtil.isMainFlavor() && hasMckProduct() && limitReturnBean != null && limitReturnBean.isBlack()) {
            showBlackLimitDialog(wrappedParam);
        } else {
            presenter.commitOrder(wrappedParam);
        }
    }

    private void onAgreeConfirm(CustomDialog blackLimitDialog, CommitOrderEntity wrappedParam, View view) {
        blackLimitDialog.dismiss();
        presenter.commitOrder(wrappedParam);
    }

    // Cancel ends this submission and re-enables refresh, so the user can edit the order and
    // submit again.
    private void onAgreeCancel(CustomDialog blackLimitDialog, View view) {
        blackLimitDialog.dismiss();
        setRefreshable(true);
    }

    // The checkbox alone controls whether confirm can be pressed, switching its enabled state and
    // background together.
    private static void updateAgreeButton(DialogConfirmBlackLimitBinding dialogBinding, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            dialogBinding.btnConfirm.setEnabled(true);
            dialogBinding.btnConfirm.setBackgroundResource(R.drawable.bg_button_origin_gradient);
        } else {
            dialogBinding.btnConfirm.setEnabled(false);
            dialogBinding.btnConfirm.setBackgroundResource(R.drawable.bg_quick_login_btn_mobile_unselected);
        }
    }

    private void openRuleLink(View view) {
        new RouterHelper.Builder()
                .url(limitReturnBean.getRuleLink())
                .context(activityContext)
                .go();
    }

    /**
     * 有国补券时先给出提示，再继续提交
     */
    private void checkGovernmentCoupon(CommitOrderEntity commitOrderEntity) {
        // No stock state, no coupon info, or no government coupon goes straight to payment.
        if (stockState == null || stockState.getGovernmentCouponInfo() == null || !stockState.getGovernmentCouponInfo().isHaveGovernmentCoupon()) {
            proceedToPayment(commitOrderEntity);
            return;
        }
        // The multi-product tip takes precedence over the invoice tip; its negative button has no
        // handler, so declining only closes the dialog and submission stops.
        if (stockState.getGovernmentCouponInfo().isHaveMoreProduct()) {
            ToastUtils.showDialog(context, "温馨提示",
                    new SpannableString(stockState.getGovernmentCouponInfo().getHaveMoreProductTip()),
                    "继续提交", "返回修改",
                    Gravity.START, false, true,
                    (dialog, which) -> onInvoiceTipConfirm(commitOrderEntity, dialog, which),
                    null);
        } else if (stockState.getGovernmentCouponInfo().isNeedInvoiceInfo()
                && !TextUtils.isEmpty(stockState.getGovernmentCouponInfo().getNeedInvoiceInfoTip())
                && governmentCouponHelper.needInvoiceInfo()) {
            // The invoice tip appears only when the info is required, its text is non-empty and
            // the helper still needs invoice details; declining opens the government coupon dialog
            // instead of continuing.
            ToastUtils.showDialog(context, "温馨提示",
                    new SpannableString(stockState.getGovernmentCouponInfo().getNeedInvoiceInfoTip()),
                    "继续提交", "返回修改",
                    Gravity.START, false, true,
                    (dialog, which) -> onGovernmentTipConfirm(commitOrderEntity, dialog, which),
                    (dialog, which) -> onGovernmentTipCancel(dialog, which));
        } else {
            proceedToPayment(commitOrderEntity);
        }
    }

    private void onGovernmentTipConfirm(CommitOrderEntity commitOrderEntity, android.content.DialogInterface dialog, int which) {
        proceedToPayment(commitOrderEntity);
    }

    private void onGovernmentTipCancel(android.content.DialogInterface dialog, int which) {
        showGovernmentCouponDialog();
    }

    private void onInvoiceTipConfirm(CommitOrderEntity commitOrderEntity, android.content.DialogInterface dialog, int which) {
        proceedToPayment(commitOrderEntity);
    }

    /**
     * 有服务端下发的弹窗时先展示，确认后再提交
     */
    private void checkPopupThenCommit(CommitOrderEntity wrappedParam) {
        // An empty popupJson gives no dialog, and the order goes straight to the black-limit
        // check.
        DialogBean popupBean = EmptyCheckKt.isEmpty(popupJson) ? null : JSON.parseObject(popupJson, DialogBean.class);
        if (popupBean != null) {
            // Confirm continues to the black-limit check; cancel takes the separate path below.
            TextEllipsisKt.showDialog(activityContext, popupBean,
                    (d, w) -> onPopupConfirm(wrappedParam, d, w),
                    (d, w) -> onPopupCancel(d, w));
        } else {
            commitWithBlackLimitCheck(wrappedParam);
        }
    }

    private void onPopupConfirm(CommitOrderEntity wrappedParam, android.content.DialogInterface d, int w) {
        commitWithBlackLimitCheck(wrappedParam);
    }

    // Cancel re-enables refresh and closes the dialog, ending this submission.
    private void onPopupCancel(android.content.DialogInterface d, int w) {
        setRefreshable(true);
        d.dismiss();
    }

    /**
     * 使用了积分或余额时需先校验支付密码
     */
    private void proceedToPayment(CommitOrderEntity commitOrderEntity) {
        // jiujiCorn and balance must hold numeric text, because Double.parseDouble throws on
        // anything else. If either is above 0, for example corn "0" and balance "12.5", a password
        // is required: with one already set the dialog opens, and without one the password setup
        // page opens and this submission ends.
        if (Double.parseDouble(commitOrderEntity.jiujiCorn) > 0 || Double.parseDouble(commitOrderEntity.balance) > 0) {
            if (presenter.getHasPayPassword()) {
                showPayPasswordDialog(commitOrderEntity);
            } else {
                // Flag 0 is passed to the password page as is.
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 0);
                new Router.Builder()
                        .bundle(bundle)
                        .build("payPassword")
                        .create(context)
                        .go();
            }
        } else {
            // Refresh is disabled while the commit is in flight; the failure, success and cancel
            // paths turn it back on.
            setRefreshable(false);
            checkPopupThenCommit(commitOrderEntity);
        }
    }

    // Closes the alert first, then opens the personal info page as a shareable web view.
    private void onSuccessPopupConfirm(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("webViewTitle", "个人信息");
        bundle.putString("isShare", "1");
        new Router.Builder().bundle(bundle).build(ServerConfig.PERSONAL_INFO).create(context).go();
    }

    @Subscribe
    public void onBusEventListener(BusEvent busEvent) {
        // Codes without a comment are handled only as the code shows, and any other code is
        // ignored.
        switch (busEvent.getCode()) {
            case 10013: // 城市变更
                cityCode = BaseInfo.getInstance(activityContext).getInfo().getCityId();
                cityName = BaseInfo.getInstance(activityContext).getInfo().getCityName();
                storeDialogHelper.updateCity(cityName, cityCode, true);
                break;
            case 10039: // 选择门店
                // The store arrives as JSON; its fields are copied into a StoreBean, bound to the
                // page, and the order is re-requested with the current basket ids, or an empty
                // string when there are none.
                String storeJson = (String) busEvent.getObject();
                if (!TextUtils.isEmpty(storeJson)) {
                    SelectBean selectBean = GsonUtils.fromJson(storeJson, SelectBean.class);
                    StoreBean storeBean = new StoreBean();
                    storeBean.setName(selectBean.getName());
                    storeBean.setPhone(selectBean.getPhone());
                    storeBean.setAddress(selectBean.getAddress());
                    storeBean.setId(selectBean.getId());
                    storeBean.setOpenTime(selectBean.getOpenTime());
                    storeBean.setBusinessStatus(selectBean.getBusinessStatus());
                    bindStore(storeBean);
                    requestConfirmOrder(basketIds != null ? basketIds.toString() : "", distributionType, storeId, addressId);
                }
                break;
            // Only marks a pending refresh, which onResume consumes.
            case 10079:
                orderHelper.setPendingRefresh(true);
                break;
            case 10094:
            case 11008: // 新增或切换地址
                // Objects that are not an AddressBean are ignored. Otherwise the change is
                // tracked, the address is bound, the order is re-requested, and stock plus
                // government info are refreshed.
                if (!(busEvent.getObject() instanceof AddressBean)) {
                    break;
                }
                AddressBean addressBean = (AddressBean) busEvent.getObject();
                Map<String, Object> addressParams = new HashMap<>();
                addressParams.put("addressId", addressBean.getId());
                StatisticsTracker.Tracker.track("confirmTradeChangeAddress", getTrackPageKey(), "确认订单页新增/切换地址", false, addressParams);
                bindAddress(addressBean, null);
                requestConfirmOrder(basketIds != null ? basketIds.toString() : "", distributionType, storeId, addressId);
                requestStock(true);
                break;
            case 10108:
                resetAddress();
                break;
            // Clears the recommendation selection flag before applying the keyword, so onResume
            // does not treat this as a parts change.
            case 10110:
                recommendAdapter.setSelectionChanged(false);
                setRecommendKeyword(busEvent.getContent());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A change to the recommendation selection takes precedence over a pending refresh, and at
        // most one of the two requests is sent per resume. Each flag is cleared before its
        // request.
        if (recommendAdapter != null && recommendAdapter.isSelectionChanged()) {
            showLoading();
            recommendAdapter.setSelectionChanged(false);
            requestOrderPreview(buildOrderIds());
        } else if (orderHelper.isPendingRefresh()) {
            orderHelper.setPendingRefresh(false);
            requestConfirmOrder(basketIds == null ? "" : basketIds.toString(), distributionType, storeId, addressId);
        }
        Map<String, String> param = new HashMap<>();
        // ppid is null until the first requestConfirmOrder.
        param.put("ppid", ppid);
        Statistics.getInstance().recordOrderProcess(getClass(), param);
    }

    @Override
    protected void onStop() {
        // On every stop the current delivery choice is sent to the presenter and government info
        // is refreshed.
        super.onStop();
        requestStock(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CITY && resultCode == RESULT_OK) {
            // The cityId extra must be numeric text, because Integer.parseInt throws otherwise; a
            // missing city name is passed as "".
            cityCode = Integer.parseInt(data.getStringExtra("cityId"));
            cityName = data.getStringExtra("cityName");
            storeDialogHelper.updateCity(TextUtils.isEmpty(cityName) ? "" : cityName, cityCode, true);
        }
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any HTTP requests tied to this context after the base teardown, so late
        // responses do not reach a destroyed page.
        new HttpManager().cancelRequests(activityContext);
    }

    // Choosing to continue despite the resting store resumes the normal chain at the government
    // coupon check.
    private void onStorePopupConfirm(CommitOrderEntity wrappedParam, DialogInterface d, int which) {
        checkGovernmentCoupon(wrappedParam);
    }

    // Opens the store picker preselected with the current store, for this business type and
    // source.
    private void onStorePopupChangeStore(DialogInterface d, int which) {
        storeDialogHelper.showStorePicker(getStoreId(), bizType, source, isSingleProduct());
    }

    @Override
    protected void submitOrder(CommitOrderEntity param) {
        // The commit id is rebuilt so it includes the selected parts and insurance, not just
        // source.
        param.id = buildOrderIds();

        // 分期订单补充分期参数
        if (orderHelper.isInstallment()) {
            param.installmentName = orderHelper.getInstallmentName();  // 分期方案名
            param.installmentPeriod = orderHelper.getInstallmentPeriod(); // 分期方案期数
        }

        // 选了推荐配件时按配件单提交，否则使用 bizType
        if (selectedRecommendPart != null && selectedRecommendPart.isGoodProduct()) {
            // A selected good-product part keeps bizType; otherwise the accessories rule from
            // resolveOrderType applies.
            param.type = bizType;
        } else {
            boolean shouldUseAccessories = (!recommendPartsMap.isEmpty() || isPartsSelected()) && hasRecommendEconomize();
            param.type = shouldUseAccessories ? "accessories" : bizType;
        }

        // Tracking fires before validation, so it is recorded even when a check below stops the
        // submission.
        param.selectRecover = isRecover;
        trackCommitOrder();
        // With isZh set, anything other than distribution "1" and pay 2 shows the alert and stops.
        if (isZh && (!param.distribution.equals("1") || param.pay != 2)) {
            CommonDialog.showAlert(context, "温馨提示", "旧机换新和旧机回收仅支持到店自取、到店支付~", "确定", false, (dialog, which) -> dismissDialog(dialog, which));
            return;
        }
        // Distribution "1" is checked in order: name, phone, phone format, store, then a resting
        // store. Only the first failing check is reported.
        if (param.distribution.equals("1")) {
            if (EmptyCheckKt.isEmpty(param.appointToShopName)) {
                ToastUtils.show(context, "请填写取件人姓名");
                return;
            } else if (EmptyCheckKt.isEmpty(param.appointToShopPhone)) {
                ToastUtils.show(context, "请填写取件人电话");
                return;
            } else if (!param.isPhoneNum()) {
                ToastUtils.show(context, "请输入正确的手机号");
                return;
            } else if (TextUtils.isEmpty(param.store)) {
                ToastUtils.show(context, "请先选择门店地址");
                return;
            } else if (!TextUtils.isEmpty(stockState.getComfirmStoreMessage()) && selectedStore != null && selectedStore.getBusinessStatus() != null && selectedStore.getBusinessStatus().getStatus() == 2) {
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(selectedStore.getName())
                        .append("（休息中）\n营业时间：")
                        .append(selectedStore.getBusinessStatus().getOpenTime2())
                        .append("\n\n")
                        .append(stockState.getComfirmStoreMessage());
                ToastUtils.showDialog(activityContext, "温馨提示", ssb, "继续下单", "更换门店",
                        Gravity.START, false, true,
                        (dialog, which) -> onStorePopupConfirm(param, dialog, which),
                        (dialog, which) -> onStorePopupChangeStore(dialog, which));
                return;
            }
        } else if (param.distribution.equals("4")) {
            // Distribution "4" only needs a non-empty address.
            if (TextUtils.isEmpty(param.address)) {
                ToastUtils.show(context, "请先添加地址");
                return;
            }
        } else {
            // Any other distribution value stops here.
            ToastUtils.show(context, "请选择配送方式。");
            return;
        }
        // Every check has passed, so the chain continues with the government coupon tips.
        checkGovernmentCoupon(param);
    }

    /**
     * 已选地址失效（如被删除）时清空地址并重新计算
     */
    private void resetAddress() {
        // addressId is cleared first so requestConfirmOrder receives an empty id, which
        // previewAddressId stores as "0".
        addressId = "";
        bindAddress(null, null);
        requestConfirmOrder(basketIds != null ? basketIds.toString() : "", distributionType, storeId, addressId);
    }
}
