/*
 * Runs the order-confirmation screen. It renders the confirm response in renderOrderEntity and the
 * later stock response in onStockLoaded, and from them builds the delivery tabs, product rows,
 * coupons, points, coin, balance, freight and the payable total. Each deduction setter stores its
 * amount as a view tag and then calls refreshPayment, so any change recomputes the bottom price.
 * distributionType, storeId, addressId and basketIds are shared state that each
 * requestConfirmOrder call sends, and buildCommitEntity reads the same fields and tags to build
 * the submitted order. onCreate builds binding, orderHelper and the views before handleIntent
 * runs, because nearly every later method touches them.
 */
package com.ch999.cart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewKt;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ch999.View.MDToolbar;
import com.ch999.cart.adapter.RecommendPartsAdapter;
import com.ch999.cart.databinding.ActivityCartConfirmOrder2Binding;
import com.ch999.cart.databinding.DialogExpeditedDeliveryExplainBinding;
import com.ch999.cart.databinding.LayoutOrderBottomTipBinding;
import com.ch999.cart.helper.InvoiceInfoSource;
import com.ch999.cart.helper.InvoiceRealNamePresenter;
import com.ch999.cart.helper.OrderHelper;
import com.ch999.cart.helper.OrderSubsidyPriceInfoHelper;
import com.ch999.cart.helper.ProductActionHelper;
import com.ch999.cart.helper.YearPackageHelper;
import com.ch999.cart.helper.bottom.BottomHelper;
import com.ch999.cart.model.CartConfirmOrderEntity;
import com.ch999.cart.model.CartProductSpecData;
import com.ch999.cart.model.CommitOrderEntity;
import com.ch999.cart.model.GoodProductLimitReturnBean;
import com.ch999.cart.model.GovInfoSubsidyData;
import com.ch999.cart.model.OrderProductBean;
import com.ch999.cart.model.StockStateTimeData;
import com.ch999.cart.presenter.CartConfirmPresenter;
import com.ch999.cart.presenter.CouponPresenter;
import com.ch999.cart.view.dialog.AddressRemarkDialog;
import com.ch999.cart.view.dialog.RestrictedPurchaseDialog;
import com.ch999.cart.widget.CommodityServiceWidget;
import com.ch999.cart.widget.TradeInDialog;
import com.ch999.commonUI.BottomDialog;
import com.ch999.commonUI.CommonDialog;
import com.ch999.commonUI.ToastUtils;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.DeliveryTimeInfoKt;
import com.ch999.jiujibase.data.IntegralBean;
import com.ch999.jiujibase.data.RealNameData;
import com.ch999.jiujibase.data.ShunshoumaiEntity;
import com.ch999.jiujibase.data.StoreBean;
import com.ch999.jiujibase.data.StoreOpenStateKt;
import com.ch999.jiujibase.helper.CartChoseStoreDialogHelper;
import com.ch999.jiujibase.helper.JiujiPageConfigHelper;
import com.ch999.jiujibase.helper.PageConfigKey;
import com.ch999.jiujibase.model.CouponBean;
import com.ch999.jiujibase.page.RefreshablePage;
import com.ch999.jiujibase.util.AppSwitchUtil;
import com.ch999.jiujibase.util.RoundBackgroundSpan;
import com.ch999.jiujibase.util.RouteHelper;
import com.ch999.jiujibase.util.TextEllipsisKt;
import com.ch999.jiujibase.util.ThemeUtils;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.jiujibase.view.PayPasswordDialog;
import com.ch999.jiujibase.view.dialog.CartConfirmMoneyUseFragment;
import com.ch999.jiujibase.view.widget.NestedScrollViewPager2;
import com.ch999.lib.statistics.StatisticsTracker;
import com.ch999.util.FullScreenUtils;
import com.ch999.util.StatusBarUtil;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.kyleduo.switchbutton.SwitchButton;
import com.scorpio.mylib.Routers.Router;
import com.scorpio.mylib.Tools.EmptyCheckKt;
import com.scorpio.mylib.ottoBusProvider.BusProvider;
import com.scorpio.mylib.utils.ImageLoader;

import app.config.ServerConfig;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;


/**
 * Abstract base for the order confirmation screen. Subclasses supply the network side:
 * handleIntent, requestConfirmOrder, requestStock, openCouponPicker, submitOrder and
 * reloadCouponList. Most money amounts live as Double tags on their price TextViews, and
 * refreshPayment casts them straight to double. Every such tag must therefore hold a Double before
 * the first refresh. A null or Integer tag makes the cast throw.
 */
@SuppressLint("SetTextI18n")
public abstract class BaseCartConfirmOrderActivity extends JiujiBaseActivity implements View.OnClickListener, CartConfirmMoneyUseFragment.OnMoneyUseListener, RefreshablePage.Listener, CouponPresenter.OnCouponSelectedListener {
    /**
     * Id that DistributionBean.getId() returns for store pickup. It is compared everywhere to
     * choose the store branch over the address branch, and buildCommitEntity sends it as the
     * distribution string.
     */
    public static int TYPE_STORE_PICKUP = 1;
    /**
     * Id for door delivery. When distributionType holds this value, the address, delivery-time,
     * appointment and weather sections are bound instead of the store ones.
     */
    public static int TYPE_DOOR_DELIVERY = 4;
    private LinearLayout llYunfeiPriceReduce;
    private LinearLayout llYunfeiOriginPrice;
    private LinearLayout llHdyhPrice;
    protected StoreBean selectedStore;
    private ConstraintLayout recommendLayout;
    private TextView hdyhTitle;
    /**
     * Set by applyMemberInterest when the chosen member item saves more than zero, and sent as
     * useMemberInterest on commit.
     */
    protected boolean useMemberInterest;
    /**
     * Street pickup and quick pickup exclude each other: checking street pickup calls
     * setQuickPickup(false), and setQuickPickup unchecks street pickup.
     */
    private boolean selectStreetPickUp;
    /**
     * Quick-pickup choice sent on commit as 1 or 0. bindQuickPickup resets it to false when the
     * stock response hides the option.
     */
    protected boolean selectQuickPickUp;
    private TextView recommendDescribe;
    public Context mContext;
    private BottomDialog dialog;
    private ViewGroup tradeInLayout;
    private NestedScrollViewPager2 recommendPager;
    /**
     * Last confirm response, assigned in renderOrderEntity. Many deduction and click handlers
     * dereference it without a null check, so they are only reachable once a response has
     * rendered.
     */
    protected CartConfirmOrderEntity orderEntity;
    protected String extraInfo;
    protected GoodProductLimitReturnBean limitReturnBean;
    protected String pageTag;
    protected CartChoseStoreDialogHelper storeDialogHelper;
    protected String pageSource;
    private AddressRemarkDialog addressRemarkDialog;
    protected String extraParam;
    /**
     * Value of the trade-in item the user confirmed, sent as selectTradeInTheOld.
     */
    protected int tradeInReduceType;
    /**
     * Sum of each group's deposit reservation price. In deposit mode it replaces productTotalPrice
     * as the base of the payable total.
     */
    private double depositPrice;
    /**
     * Sum of group original totals plus recommended parts and add-on items. updateCountText shows
     * it as the goods amount, with the return format when it is negative.
     */
    private double originalTotalPrice;
    private TradeInDialog tradeInDialog;
    /**
     * Activity saving shown in the activity-discount row. recalcTotals replaces the summed value
     * with the stock response's total whenever stockState is set.
     */
    private double totalEconomize;
    /**
     * Trade-in subsidy that refreshPayment subtracts. onStockLoaded resets it to zero, and the
     * trade-in dialog sets it again from the pop-up data.
     */
    private double tradeInSubsidyValue;
    /**
     * Net goods amount. Old-machine groups subtract their price times count, so it goes negative
     * when the trade-in value exceeds the new goods.
     */
    private double productTotalPrice;
    private TextView tradeInRightDesc;
    /**
     * One-shot flag set by reloadWithoutTradeIn. The next renderOrderEntity clears it and skips
     * the trade-in pop-up once.
     */
    private boolean skipTradeInDialog;
    private RestrictedPurchaseDialog restrictedPurchaseDialog;
    private BottomDialog expeditedDialog;
    private ImageView expeditedTipImage;
    private PayPasswordDialog payPasswordDialog;
    /**
     * Expedited-delivery choice. onFastSendToggled sets this instead of selectFastSend when the
     * express fee reports that expedited delivery is possible.
     */
    protected boolean selectExpedited;
    protected OrderHelper orderHelper;
    private TextView tradeInRightPrice;
    /**
     * Recommended-parts block from the stock response. updateRecommendParts reads its list and
     * description.
     */
    protected StockStateTimeData.OrderRecommendPartsBean orderRecommendParts;
    /**
     * Latest stock response. Nearly all delivery, pickup, freight and subsidy rendering reads from
     * it, and it stays null until the first successful onStockLoaded.
     */
    protected StockStateTimeData stockState;
    protected RecommendPartsAdapter recommendAdapter;
    /** 配送方式：门店/地址 */
    private CartConfirmOrderEntity.DistributionBean currentDistribution;
    /**
     * Currently chosen delivery id, which is either TYPE_STORE_PICKUP or TYPE_DOOR_DELIVERY. It is
     * sent with each confirm, coupon and stock request.
     */
    public int distributionType;
    public CartConfirmPresenter presenter;
    /**
     * Id of the bound store as a string, set by bindStore and initDistributionSelection.
     */
    public String storeId;
    protected ActivityCartConfirmOrder2Binding binding;
    /**
     * Id of the bound address as a string. It stays null until an address is bound, and onClick
     * substitutes "0" in that case.
     */
    public String addressId;
    private TextView finalPriceDeclare;
    public LoadingLayout loadingLayout;
    private TextView tradeInBottomDesc;
    /**
     * Comma-separated codes of the coupons in use. It is kept in step with the vCouponCode tag,
     * although selectDistribution clears only the tag.
     */
    public String couponCodes;
    private TextView bottomPrice;
    private TextView bottomBuy;
    private TextView productPriceTitle;
    private TextView productPrice;
    public boolean selectFastSend;
    private TextView productCount;
    /**
     * Comma-separated ppids of every product except old machines, built in
     * initDistributionSelection. It is null until then, so each request call passes "" when it is
     * null.
     */
    public StringBuilder basketIds;
    private TextView yunfeiPrice;
    private AddressBean selectedAddress;
    private SwitchButton tradeInSwitch;
    /**
     * Subscription driving the rush countdown. disposeTimer cancels it before a restart and again
     * in onDestroy.
     */
    private DisposableObserver timerDisposable;
    private TextView yunfeiPriceReduce;
    private TextView yunfeiOriginPrice;
    private TextView hdyhPrice;
    private LinearLayout llYunfeiPrice;
    public String className = getClass().getSimpleName();
    private final double defaultPrice;
    private double payablePrice;  //最终要付款的金额
    /**
     * Default city code handed to the store-choice dialog in initStoreDialog.
     */
    public int cityCode;
    public String areaCode;
    public String bizType;
    public String source;
    protected int screenWidth;
    protected int screenHeight;
    protected float density;
    /**
     * Trade-in ("recover") mode. While true, the only delivery option offered is the stock
     * response's lock distribution.
     */
    protected boolean isRecover;
    /**
     * Number of enabled coupons counted in updateCoupon. It decides whether the coupon row shows
     * an available count or an empty hint.
     */
    private int tradeInCouponCount;
    /**
     * Sum of group activation deposits. When positive, refreshPayment appends it to the bottom
     * price in parentheses.
     */
    private double totalActivatePrice;
    /**
     * Total value of old machines traded in. Coupon clamping adds it back to a negative
     * productTotalPrice to find how much a coupon may still cover.
     */
    private double oldMachinePrice;
    /**
     * Set to true by onActivityResult when request code 0x2710 or 0x2711 returns RESULT_OK.
     */
    boolean needRefresh;
    public boolean refreshFlag;
    /**
     * Stock-status TextViews of the rendered product rows. createProductView tags a view with its
     * stock-associated id so onStockLoaded can find it.
     */
    public List<TextView> stockTextViews;
    /**
     * Stock-text layouts keyed by stock-associated id. onStockLoaded hides all of them and then
     * fills the ones that have stock text.
     */
    public HashMap<Integer, LinearLayout> stockLayouts;
    /**
     * Countdown containers keyed by group id. Each view's tag holds the remaining milliseconds,
     * and updateRushCountdown decrements that tag.
     */
    public HashMap<Integer, ViewGroup> rushCountdownViews;
    protected boolean pendingLoad;
    private String remark;
    /**
     * Set to 0 when the chosen trade-in item's value is 1, and to 1 otherwise.
     */
    protected int tradeInSubsidyType;
    /**
     * Basket ids of products whose year package is in use. onYearPackageChanged rebuilds it, and
     * buildCommitEntity sends it.
     */
    protected String yearPackageBasketIds;
    /**
     * Keeps the appointment-time section hidden in updateTradeInVisibility until onStockLoaded has
     * shown it once.
     */
    private boolean firstLoad;
    /**
     * True only while selectDistribution's requestConfirmOrder call runs synchronously. Anything
     * that reads it later sees false.
     */
    protected boolean ignoreAddressChange;
    /**
     * Government-coupon and invoice helper. It reports the loaded real name through
     * onRealNameLoaded and fills the commit entity when the invoice applies.
     */
    protected InvoiceInfoSource governmentCouponHelper;
    private final BottomHelper bottomHelper;
    /**
     * Computes the subsidy amount that refreshPayment and calcTotalForDialog subtract, and binds
     * the subsidy views.
     */
    protected final OrderSubsidyPriceInfoHelper priceHelper;
    /**
     * Set to true after the first store pick. From then on, getStoreId no longer falls back to the
     * order's default store.
     */
    private boolean storeChanged;
    /**
     * Recommended parts with a count above zero, keyed by ppid. recalcTotals adds their prices and
     * counts into the totals.
     */
    public Map<String, StockStateTimeData.OrderRecommendPartsBean.ListBean> recommendPartsMap;
    /**
     * Chosen home-delivery arrival time. It is cleared when fast send toggles, unless
     * clearAppointOnFastSend was lowered first, and when the express ships immediately.
     */
    public String appointArriveTime;
    /**
     * Set to false by onAppointTimeSelected just before it unchecks fast send, so that
     * onFastSendToggled keeps the newly picked arrival time. onFastSendToggled restores it to
     * true.
     */
    private boolean clearAppointOnFastSend;
    /**
     * Chosen store-pickup appointment time, sent on commit for store pickup and cleared by
     * clearAppointTime.
     */
    protected String appointToShopTime;

    /**
     * Sets the starting state. The helpers are built here, before onCreate, so they must not need
     * the binding at construction time.
     */
    public BaseCartConfirmOrderActivity() {
        defaultPrice = 0.0;
        payablePrice = 0.0;
        cityCode = 530102;
        areaCode = "";
        bizType = "";
        source = "";
        screenWidth = 0;
        screenHeight = 0;
        density = 0f;
        isRecover = false;
        tradeInCouponCount = 0;
        totalActivatePrice = 0.0;
        oldMachinePrice = 0;
        needRefresh = false;
        refreshFlag = false;
        stockTextViews = new ArrayList<>();
        stockLayouts = new HashMap<>();
        rushCountdownViews = new HashMap<>();
        pendingLoad = false;
        remark = "";
        tradeInSubsidyType = 0;
        yearPackageBasketIds = "";
        firstLoad = true;
        ignoreAddressChange = false;
        // Local alias so the lambda below calls onRealNameLoaded on this activity.
        BaseCartConfirmOrderActivity activity = this;
        // The real-name result comes back through onRealNameLoaded, which writes it into the
        // invoice row.
        governmentCouponHelper = new InvoiceRealNamePresenter(this, data -> activity.onRealNameLoaded(data));
        bottomHelper = new BottomHelper();
        priceHelper = new OrderSubsidyPriceInfoHelper(this);
        storeChanged = false;
        recommendPartsMap = new HashMap<>();
        appointArriveTime = "";
        clearAppointOnFastSend = true;
        appointToShopTime = "";
    }

    /**
     * Builds a bottom sheet around the given view and stores it in the shared dialog field,
     * replacing whatever dialog was there. buildMemberDiscountDialog reads
     * dialog.getContentLayout() before calling this, which works because initStoreDialog assigns
     * dialog during onCreate.
     */
    private BottomDialog showBottomDialog(int height, int width, View view) {
        dialog = new BottomDialog(context);
        dialog.setPadding(0);
        dialog.setCustomView(view);
        dialog.setAnimationStyle(R.style.ProductDetailDialogAnimation);
        dialog.setHeight(height);
        dialog.setWidth(width);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.create();
        return dialog;
    }

    /**
     * Kotlin callback for the real-name presenter. It returns Unit so the lambda type matches.
     */
    private Unit onRealNameLoaded(RealNameData data) {
        ActivityCartConfirmOrder2Binding binding = this.binding;
        // The presenter is created in the constructor, so a result could in principle arrive
        // before onCreate has inflated the binding.
        if (binding != null) {
            binding.tvInvoiceRealName.setText(data.getRealName());
        }
        return Unit.INSTANCE;
    }

    /**
     * Records the total saved amount as the tag, hides the row when the amount is zero or less,
     * and then lets orderHelper refresh its summary.
     */
    private void updateSavedMoney(double saveMoney) {
        binding.tvTotalSaved.setTag(saveMoney);
        // A saving of exactly 0 hides the row; 12.5 shows it.
        binding.tvTotalSaved.setVisibility(saveMoney <= 0 ? View.GONE : View.VISIBLE);
        binding.tvTotalSaved.setText("共省¥" + AppSwitchUtil.formatMoney(saveMoney + ""));
        orderHelper.refreshSummary();
    }

    /**
     * Inflates one sub-row used for sale, gift and packing lines under a product. The caller
     * decides which of the four views to show.
     */
    private ServiceItemHolder createServiceItemHolder() {
        ServiceItemHolder itemHolder = new ServiceItemHolder();
        itemHolder.view = View.inflate(mContext, R.layout.cart_service_item_layout, null);
        itemHolder.tvTag = itemHolder.view.findViewById(R.id.tv_service);
        itemHolder.tvName = itemHolder.view.findViewById(R.id.tv_service_name);
        itemHolder.tvPrice = itemHolder.view.findViewById(R.id.tv_service_pric);
        itemHolder.tvCount = itemHolder.view.findViewById(R.id.tv_service_count);
        return itemHolder;
    }

    /**
     * Close handler for the member-discount sheet. It dismisses whichever dialog the shared field
     * currently holds.
     */
    private void closeDialog(View view) {
        dialog.dismiss();
    }

    /**
     * Rebuilds basketIds from the products, then works out distributionType, the store and the
     * address from the delivery list. When skipRequest is false it sends a new confirm request.
     * renderOrderEntity passes true while the trade-in pop-up is open, so no request is sent until
     * the user answers it.
     */
    private void initDistributionSelection(CartConfirmOrderEntity entity, boolean skipRequest) {
        List<OrderProductBean> products = entity.getProduct();
        if (products != null && !products.isEmpty()) {
            // Example: ppids 101 and 102 plus one old machine give "101,102". When the product
            // list is empty, basketIds keeps its previous value.
            basketIds = new StringBuilder();
            for (OrderProductBean item : products) {
                for (OrderProductBean.ProductBean product : item.getProduct()) {
                    if (product.isIsOldMachine()) {
                        continue;
                    }
                    // The first ppid is appended without a separator, and each later one gets a
                    // leading comma.
                    if (basketIds.length() == 0) {
                        basketIds.append(product.getPpid());
                        continue;
                    }
                    basketIds.append(",").append(product.getPpid());
                }
            }
        }
        List<CartConfirmOrderEntity.DistributionBean> distribution = new ArrayList<>();
        // In trade-in mode, only the lock distribution from the stock response counts.
        if (isRecover && stockState != null) {
            CartConfirmOrderEntity.DistributionBean lockDistribution = stockState.getLockDistribution();
            if (lockDistribution != null) {
                distribution.add(lockDistribution);
            }
        } else {
            // Outside trade-in mode, the server's own list is used, including its selected flags.
            distribution = entity.getDistribution();
        }
        if (distribution != null && !distribution.isEmpty()) {
            for (CartConfirmOrderEntity.DistributionBean item : distribution) {
                // If several items are marked selected, the last one wins.
                if (item.isSelected()) {
                    distributionType = item.getId();
                }
                // The store is taken from the entity whenever a pickup option is listed, even when
                // it is not the selected one.
                if (item.getId() == TYPE_STORE_PICKUP) {
                    selectedStore = entity.getStore();
                    // Precondition: the entity has a store whenever a pickup option is listed.
                    storeId = "" + entity.getStore().getId();
                    continue;
                }
                if (item.getId() == TYPE_DOOR_DELIVERY) {
                    // Reads the orderEntity field, which renderOrderEntity has already set to this
                    // same entity. The last selected address wins.
                    List<AddressBean> addressBeans = orderEntity.getAddress();
                    if (addressBeans != null && !addressBeans.isEmpty()) {
                        for (AddressBean addressBean : addressBeans) {
                            if (addressBean.isSelected()) {
                                addressId = "" + addressBean.getId();
                                selectedAddress = addressBean;
                            }
                        }
                    }
                }
            }
        }
        // Skipped while the trade-in dialog is up; the dialog's own callback sends the request.
        if (!skipRequest) {
            requestConfirmOrder(basketIds != null ? basketIds.toString() : "", distributionType, storeId, addressId);
        }
    }

    /**
     * Page id supplier passed to OrderHelper in onCreate.
     */
    private String getPageId() {
        return getTrackPageKey();
    }

    /**
     * Switches the delivery mode. It resets delivery info and the coupon-code tag, binds the
     * address or store, records a tracking event, restyles the tabs, and then requests a new
     * confirmation and new stock, in that order.
     */
    private void selectDistribution(CartConfirmOrderEntity.DistributionBean distributionBean) {
        // Drops the delivery info left over from the previous mode before the new mode is bound.
        orderHelper.resetDeliveryInfo(0);
        // Coupon codes depend on the delivery mode, so the tag is emptied. The next coupon reload
        // fills it again.
        binding.vCouponCode.setTag("");
        currentDistribution = distributionBean;
        binding.layoutDistribution.tvAreaPriceTips.setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        String deliveryType;
        // The tracking "type" is 0 for door delivery and 1 for pickup; the delivery label goes
        // with it.
        if (distributionBean.getId() == TYPE_DOOR_DELIVERY) {
            params.put("type", 0);
            distributionType = TYPE_DOOR_DELIVERY;
            // 选择了地址配送的方式
            binding.layoutDistribution.llAppointShop.setVisibility(View.GONE);
            // No express data is passed, so the warehouse panel stays hidden until onStockLoaded
            // binds the address again with it.
            bindAddress(selectedAddress, null);
            deliveryType = "送货上门";
        } else if (distributionBean.getId() == TYPE_STORE_PICKUP) {
            params.put("type", 1);
            distributionType = TYPE_STORE_PICKUP;
            // 选择了门店自取的方式
            bindStore(selectedStore);
            deliveryType = "到店自取";
        } else {
            deliveryType = "";
        }
        params.put("delivery", deliveryType);
        StatisticsTracker.INSTANCE.trackEventWithParams(
                "confirmTradeDelivery",
                getTrackPageKey(),
                "确认订单页切换配送方式为" + deliveryType,
                false,
                params
        );
        // Shows or hides the extra delivery block and the appointment section for the new mode
        // before the request goes out.
        refreshDeliveryVisibility();
        refreshDistributionTabs(getSelectableDistributions(distributionBean));
        // Raised only around the request, so anything the request reads synchronously knows the
        // address was not changed by the user.
        ignoreAddressChange = true;
        requestConfirmOrder(basketIds != null ? basketIds.toString() : "", distributionType, storeId, addressId);
        ignoreAddressChange = false;
        // true asks for the delivery time to be reloaded together with the stock.
        requestStock(true);
    }

    /**
     * Called back by OrderHelper when its delivery data changes, and forwards to the
     * onOrderChanged hook.
     */
    private Unit onDeliveryRefresh() {
        onOrderChanged();
        return null;
    }

    /**
     * Looks up a delivery option by id, but only when the order offers more than one. With a
     * single option it returns null, so onStockLoaded offers no switch to pickup.
     */
    private CartConfirmOrderEntity.DistributionBean findDistributionById(int id) {
        if (orderEntity == null) {
            return null;
        }
        List<CartConfirmOrderEntity.DistributionBean> distribution = orderEntity.getDistribution();
        // A size of 1 or less falls through to null even when the only item matches.
        if (distribution != null && distribution.size() > 1) {
            for (CartConfirmOrderEntity.DistributionBean item : distribution) {
                if (item.getId() == id) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Callback that checkGovPops runs when the user confirms a switch.
     */
    private void reselectDistribution(CartConfirmOrderEntity.DistributionBean candidate) {
        selectDistribution(candidate);
    }

    /**
     * Splits a millisecond count into zero-padded hours, minutes and seconds, and adds an unpadded
     * day count only when it is positive. Example: 90061000 ms gives "01", "01", "01" and "1".
     */
    private List<String> formatCountdown(Long ms) {
        // The int constant 86400000 fits in an int, and multiplying it by the Long keeps the
        // arithmetic in long.
        Long day = ms / (1000 * 60 * 60 * 24);
        Long hour = (ms - day * 1000 * 60 * 60 * 24) / (1000 * 60 * 60);
        Long minute = (ms - day * 1000 * 60 * 60 * 24 - hour * 1000 * 60 * 60) / (1000 * 60);
        Long second = (ms - day * 1000 * 60 * 60 * 24 - hour * 1000 * 60 * 60 - minute * 1000 * 60) / 1000;
        List<String> list = new ArrayList<>();
        list.add(String.format("%02d", hour));
        list.add(String.format("%02d", minute));
        list.add(String.format("%02d", second));
        // Callers show the day label only when this fourth element exists.
        if (day > 0) {
            list.add(day.toString());
        }
        return list;
    }

    /**
     * Handles the fast-send or expedited switch. It clears points, and when the switch is turned
     * off it also clears coin and balance. It then sets the matching flag and sends a new confirm
     * request while the switch is disabled.
     */
    private void onFastSendToggled(CompoundButton buttonView, boolean isChecked) {
        // Points go back to zero on every toggle, because the price base changes with the delivery
        // fee.
        applyIntegral(Boolean.FALSE);
        // Turning the switch off resets the coin and balance pickers through onMoneyUseChanged,
        // which also zeroes their arrow tags.
        if (!isChecked) {
            onMoneyUseChanged(0, 0.0, 0, CartConfirmMoneyUseFragment.MoneyType.TYPE_JIUJI_COIN.getValue(), false);
            onMoneyUseChanged(0, 0.0, 0, CartConfirmMoneyUseFragment.MoneyType.TYPE_BALANCE.getValue(), false);
            updateJiujiCoinDisplay(0.0);
            updateBalance(0.0);
        }
        updateIntegralDisplay(0.0);
        // One switch serves two features: it drives selectExpedited when the stock reports that
        // expedited delivery is possible, and selectFastSend otherwise.
        if (stockState != null && stockState.getExpressFee() != null && stockState.getExpressFee().isCanExpeditedDelivery()) {
            selectExpedited = isChecked;
        } else {
            selectFastSend = isChecked;
        }
        // An arrival time picked just before this toggle survives, because onAppointTimeSelected
        // lowered the flag first.
        if (clearAppointOnFastSend) {
            appointArriveTime = "";
        }
        clearAppointOnFastSend = true;
        // The switch stays disabled until onStockLoaded enables it again, which blocks repeated
        // toggles while a request is in flight.
        binding.sbFastSend.setEnabled(false);
        requestConfirmOrder(basketIds != null ? basketIds.toString() : "", distributionType, storeId, addressId);
    }

    /**
     * Fills the activity-discount row. With stock data it uses totalEconomize and shows the row
     * only when that is positive. Without stock data it shows the trade-in subsidy and leaves the
     * row's visibility unchanged.
     */
    private void updateActivityDiscount() {
        // The row's tag holds the signed amount, while the text always shows the absolute value
        // after a minus sign.
        if (stockState != null) {
            double activityReduce = totalEconomize;
            llHdyhPrice.setVisibility(activityReduce > 0 ? View.VISIBLE : View.GONE);
            String title = !EmptyCheckKt.isEmpty(stockState.getTotalEconomizeLabel())
                    ? "活动优惠(" + stockState.getTotalEconomizeLabel() + ")" : "活动优惠";
            hdyhTitle.setText(title);
            hdyhPrice.setTag(activityReduce);
            hdyhPrice.setText("-" + String.format(getString(R.string.count_product_pric),
                    AppSwitchUtil.formatMoney(Math.abs(activityReduce) + "")));
        } else {
            // Example: a subsidy of -30 is shown as "-" plus the formatted 30, and its tag stays
            // -30.
            double tradeInSubsidy = Math.abs(tradeInSubsidyValue);
            hdyhPrice.setText("-" + String.format(getString(R.string.count_product_pric), AppSwitchUtil.formatMoney(tradeInSubsidy + "")));
            hdyhPrice.setTag(tradeInSubsidyValue);
        }
    }

    /**
     * Year-package switch callback. It updates the product's flag and rebuilds the basket-id list
     * from the current choices.
     */
    private Unit onYearPackageChanged(OrderProductBean.ProductBean productBean, List<OrderProductBean> products, Boolean useYearPackage) {
        productBean.getYearPackageInCart().setUseYearPackage(useYearPackage);
        // checkNoUse is true, so markYearPackageUsed is skipped and the user's own choice is not
        // overwritten.
        yearPackageBasketIds = getYearPackageBasketIds(products, true);
        onOrderChanged();
        return null;
    }

    /**
     * Shows the expedited-delivery explanation image. It does nothing when no tip image URL is
     * present. The sheet is built once and reused, and only the image is reloaded.
     */
    private void showExpeditedTip() {
        if (stockState == null || stockState.getExpressFee() == null || TextUtils.isEmpty(stockState.getExpressFee().getTipPic())) {
            return;
        }
        // On first use, sizes the image frame to the free screen area.
        if (expeditedDialog == null) {
            DialogExpeditedDeliveryExplainBinding bind = DialogExpeditedDeliveryExplainBinding.inflate(getLayoutInflater());
            expeditedTipImage = bind.ivTipImage;
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) bind.vTipImageFrame.getLayoutParams();
            // Free height is the screen height minus 108 dp and the status bar.
            int height = screenHeight - CommonDialog.dp(context, 108) - StatusBarUtil.getStatusBarHeight(context);
            // Example: a 1080 px wide screen with 2000 px free gives 0.54, which is not above
            // 0.625, so the fixed "375:600" ratio is used. Wider screens use their own ratio.
            if (screenWidth / (float) height > 375f / 600f) {
                params.dimensionRatio = screenWidth + ":" + height;
            } else {
                params.dimensionRatio = "375:600";
            }
            // showBottomDialog also overwrites the shared dialog field; expeditedDialog keeps its
            // own reference.
            expeditedDialog = showBottomDialog(ViewGroup.LayoutParams.WRAP_CONTENT, screenWidth, bind.getRoot());
            bind.ivClose.setOnClickListener(this::onExpeditedDialogClose);
            bind.tvKnow.setOnClickListener(this::onExpeditedDialogCloseAlt);
        }
        // Reloaded on every show, so a changed URL in a newer stock response is picked up.
        ImageLoader.loadImage(stockState.getExpressFee().getTipPic(), expeditedTipImage);
        expeditedDialog.show();
    }

    /**
     * Callback from ProductActionHelper; forwards to the onOrderChanged hook.
     */
    private Unit onProductActionChanged() {
        onOrderChanged();
        return null;
    }

    /**
     * Static click handler that only closes the dialog.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Configures the points row. It shows only when the integral is displayed and either points
     * are usable or a tip is set. A tip locks the row with zero deduction. Auto-use applies the
     * default item at once. Manual use makes the row clickable and preselects the last item
     * without applying it.
     */
    private void updateIntegral(IntegralBean integral) {
        if (integral != null && integral.getDisplay()
                && (!(integral.getEnable() <= 0.0) || !TextUtils.isEmpty(integral.getOrderIntegralTip()))) {
            binding.llJfdyPric.setVisibility(View.VISIBLE);
            updateOtherDiscountVisibility();
            binding.tvIntegralTitle.setText("积分(共 " + Math.round(integral.getTotal()) + " 分)");
            // A server tip means points cannot be chosen here, so the row becomes read-only and
            // the deduction is zero.
            if (!TextUtils.isEmpty(integral.getOrderIntegralTip())) {
                binding.llJfdyPric.setClickable(false);
                binding.ivIntegralArrow.setVisibility(View.GONE);
                binding.tvIntegralPrice.setHint(integral.getOrderIntegralTip());
                updateIntegralDisplay(0.0);
                return;
            }
            binding.tvIntegralPrice.setHint("不使用");
            // Auto-use needs no picker, so the arrow is hidden and the amount is applied
            // immediately.
            if (integral.getAutoUse()) {
                if (integral.getEnableItems() != null && integral.getEnableItems().size() > 1) {
                    // The llJfdyPric tag holds the chosen index into enableItems, and it defaults
                    // to the last item.
                    if (binding.llJfdyPric.getTag() == null) {
                        binding.llJfdyPric.setTag(integral.getEnableItems().size() - 1);
                    }
                    // enableItems holds point counts, so dividing by 100 gives the money
                    // deduction. Example: 500 points give 5.0.
                    updateIntegralDisplay(integral.getEnableItems().get((Integer) binding.llJfdyPric.getTag()) / 100.0F);
                } else {
                    updateIntegralDisplay(integral.getEnableDeduction());
                }
                binding.llJfdyPric.setClickable(false);
                binding.ivIntegralArrow.setVisibility(View.GONE);
            } else {
                binding.llJfdyPric.setClickable(true);
                binding.ivIntegralArrow.setVisibility(View.VISIBLE);
                // With several options, the index defaults to the last item, and it is reset to
                // the last item when the ivIntegralArrow tag shows that points were switched on.
                if (integral.getEnableItems() != null && integral.getEnableItems().size() > 1) {
                    // The ivIntegralArrow tag is the on or off value from the picker; above 0
                    // means points are in use.
                    if ((binding.ivIntegralArrow.getTag() != null ? (int) binding.ivIntegralArrow.getTag() : 0) > 0) {
                        binding.llJfdyPric.setTag(integral.getEnableItems().size() - 1);
                    }
                    if (binding.llJfdyPric.getTag() == null) {
                        binding.llJfdyPric.setTag(integral.getEnableItems().size() - 1);
                    }
                }
            }
            // Visible cases end here; the fall-through below hides the row.
            return;
        }
        // The "other discounts" group hides when both the points row and the coupon row are gone,
        // so its visibility is recomputed.
        binding.llJfdyPric.setVisibility(View.GONE);
        updateOtherDiscountVisibility();
    }

    /**
     * Shows the trade-in subsidy explanation from the confirm data in a dialog with a single
     * dismiss button.
     */
    private void showTradeInExplain(CartConfirmOrderEntity data, View view) {
        CommonDialog.showConfirmDialog(context, "换新补贴说明", data.getTradeIn().getContent(), "我知道了", false, (dialog, which) -> dismissDialog(dialog, which));
    }

    /**
     * Returns the delivery options to draw as tabs. Trade-in mode yields only the lock
     * distribution. Otherwise it yields each enabled option, and when current is given it rewrites
     * each item's selected flag in orderEntity to match.
     */
    private List<CartConfirmOrderEntity.DistributionBean> getSelectableDistributions(CartConfirmOrderEntity.DistributionBean current) {
        List<CartConfirmOrderEntity.DistributionBean> distribution = new ArrayList<>();
        // An empty list is returned when trade-in mode has no lock distribution; bindDistributions
        // then hides the tab bar.
        if (isRecover && stockState != null) {
            CartConfirmOrderEntity.DistributionBean lockDistribution = stockState.getLockDistribution();
            if (lockDistribution != null) {
                distribution.add(lockDistribution);
            }
            return distribution;
        }
        // Requires orderEntity and its delivery list to be non-null outside trade-in mode.
        for (CartConfirmOrderEntity.DistributionBean item : orderEntity.getDistribution()) {
            if (item.isEnable()) {
                if (current != null) {
                    // Passing null keeps the server's selected flags, which is what
                    // renderOrderEntity does on the first render.
                    item.setSelected(item.getId() == current.getId());
                }
                distribution.add(item);
            }
        }
        return distribution;
    }

    /**
     * Positive button of the quick-pickup confirm dialog. It turns the feature on, which sends a
     * request, and records the choice.
     */
    private void onQuickPickupConfirm(DialogInterface dialog, int which) {
        setQuickPickup(true);
        statQuickPickupConfirm(true);
    }

    /**
     * Shows the deposit message from the stock response in a dialog, and nothing when it is empty.
     */
    private void showDepositMessage(String message) {
        if (!EmptyCheckKt.isEmpty(message)) {
            ToastUtils.showMessageDialog(mContext, message, false);
        }
    }

    /**
     * Negative button. It clears the flag before unchecking the switch, so the switch listener
     * sees no change and sends no request.
     */
    private void onQuickPickupCancel(DialogInterface dialog, int which) {
        selectQuickPickUp = false;
        // With selectQuickPickUp already false, onQuickPickupChanged neither tracks nor calls
        // setQuickPickup for this uncheck.
        binding.sbQuickPickup.setChecked(false);
        statQuickPickupConfirm(false);
    }

    /**
     * Binds the member-discount row. It applies the first selected item and styles the optional
     * tag with a left-to-right gradient. The start and end colors go through Color.parseColor,
     * which throws on an unparseable string.
     */
    private void updateHuajiandezhe(CartConfirmOrderEntity.MemberInterestBean memberInterest) {
        if (memberInterest == null || !memberInterest.isDisplay()) {
            binding.llMemberDiscountPric.setVisibility(View.GONE);
            return;
        }
        binding.llMemberDiscountPric.setVisibility(View.VISIBLE);
        binding.tvMemberInterestTitle.setText(memberInterest.getTitle());
        CartConfirmOrderEntity.MemberInterestBean.ItemBean selectedItem = null;
        // Only the first selected item counts. If none is selected, applyMemberInterest returns
        // early and the previous tag stays.
        for (CartConfirmOrderEntity.MemberInterestBean.ItemBean memberItem : memberInterest.getItems()) {
            if (memberItem.isSelected()) {
                selectedItem = memberItem;
                break;
            }
        }
        // Puts the saving into the tvMemberDiscountPrice tag and recomputes the payment.
        applyMemberInterest(selectedItem);
        CartConfirmOrderEntity.MemberInterestBean.MemberDiscountTagBean discountTag = memberInterest.getMemberDiscountTag();
        if (discountTag != null && discountTag.isDisplay()) {
            binding.tvMemberDiscountTag.setVisibility(View.VISIBLE);
            binding.tvMemberDiscountTag.setText(discountTag.getText());
            binding.tvMemberDiscountTag.setTextColor(TextEllipsisKt.parseColor(discountTag.getTextColor()));
            // The two colors become the gradient ends, and the corners get a 10 dp radius.
            int[] color = new int[2];
            color[0] = Color.parseColor(discountTag.getStartColor());
            color[1] = Color.parseColor(discountTag.getEndColor());
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, color);
            drawable.setCornerRadius(CommonDialog.dp(mContext, 10));
            binding.tvMemberDiscountTag.setBackground(drawable);
        } else {
            binding.tvMemberDiscountTag.setVisibility(View.GONE);
        }
    }

    /**
     * Cap passed to the money pickers. It is the payable base plus freight, minus every deduction
     * tag and the subsidy, plus currentValue. Adding currentValue back cancels the edited
     * deduction's own tag. Example: goods 100, freight 10, coupon 20, points 5, editing points
     * with currentValue 5 gives 100+10+5-20-5 = 90.
     */
    private Double calcTotalForDialog(double currentValue) {
        return (isDepositMode() ? depositPrice : productTotalPrice) + (double) yunfeiPrice.getTag() + currentValue
                - (double) binding.tvCouponPrice.getTag() - (double) binding.tvIntegralPrice.getTag()
                - (double) binding.tvJiujiCoinPrice.getTag() - (double) binding.tvBalancePrice.getTag()
                - (double) binding.tvMemberDiscountPrice.getTag() - priceHelper.getSubsidyAmount(binding, stockState);
    }

    /**
     * Quick-pickup switch listener. It tracks only real changes. Turning it off calls
     * setQuickPickup(false) only when the flag was on. Turning it on either opens the server's
     * confirm dialog, whose buttons finish the choice, or turns the feature on at once.
     */
    private void onQuickPickupChanged(StockStateTimeData.StreetPickUpInfo pickUpInfo, CompoundButton buttonView, boolean isChecked) {
        // Comparing against the stored flag skips tracking when the switch is only being synced to
        // the state.
        if (isChecked != selectQuickPickUp) {
            Map<String, Object> params = new HashMap<>();
            params.put("productIds", getProductIds());
            params.put("quickPickup", binding.sbQuickPickup.isChecked());
            StatisticsTracker.INSTANCE.trackEventWithParams("confirmTradeQuickPickupSwitch", getTrackPageKey(), "确认订单页极速取开关点击", false, params);
        }
        // Switching off when the flag is already off sends nothing.
        if (!isChecked) {
            if (selectQuickPickUp) {
                setQuickPickup(false);
            }
        } else if (pickUpInfo.isNeedConfirm() && pickUpInfo.getDialogInfo() != null && pickUpInfo.getDialogInfo().isDataNotEmpty()) {
            // While the dialog is open the switch stays checked and the flag stays false until a
            // button is pressed.
            TextEllipsisKt.showDialog(this, pickUpInfo.getDialogInfo(), this::onQuickPickupConfirm, this::onQuickPickupCancel);
            Map<String, Object> params = new HashMap<>();
            params.put("productIds", getProductIds());
            StatisticsTracker.INSTANCE.trackEventWithParams("confirmTradeQuickPickupPopup", getTrackPageKey(), "确认订单页极速取确认弹窗曝光", false, params);
        } else {
            setQuickPickup(true);
        }
    }

    /**
     * Rebuilds recommendPartsMap from the recommended parts. It recalculates totals and shows the
     * carousel, or hides it when there are no parts. The adapter is created once and rebound with
     * each new list.
     */
    private void updateRecommendParts() {
        recommendPartsMap.clear();
        List<StockStateTimeData.OrderRecommendPartsBean.ListBean> partsList = null;
        if (orderRecommendParts != null) {
            partsList = orderRecommendParts.getList();
        }
        if (partsList != null) {
            for (StockStateTimeData.OrderRecommendPartsBean.ListBean item : partsList) {
                // Resets each item's local clickable flag before the adapter binds it.
                item.setCanClickLocal(false);
                // Only parts with a count above zero are added to the totals.
                if (item.getCount() > 0) {
                    recommendPartsMap.put(item.getPpid(), item);
                }
            }
        }
        // Runs before the carousel is bound, so totals already include the parts.
        recalcTotals();
        if (partsList != null && !partsList.isEmpty()) {
            recommendLayout.setVisibility(View.VISIBLE);
            recommendDescribe.setText(orderRecommendParts.getDescrip());
            ViewPager2 viewPager2 = recommendPager.getViewPager2();
            // The adapter's callbacks show loading and reload through the presenter, either by
            // product code or with a new count.
            if (recommendAdapter == null) {
                recommendAdapter = new RecommendPartsAdapter(context, new RecommendPartsAdapter.Callback() {
                    @Override
                    public void onProductClick(@NonNull String productCode) {
                        showLoading();
                        presenter.requestByCode(productCode);
                    }

                    @Override
                    public void onCountChanged(@NonNull String productCode, @NonNull String ppid, int count) {
                        showLoading();
                        presenter.requestRecommendCount(productCode, ppid, count);
                    }

                    @Override
                    @NonNull
                    public String getPageKey() {
                        return getTrackPageKey();
                    }
                });
            }
            // Binds the list to the pager's inner ViewPager2.
            recommendAdapter.bind(partsList, viewPager2);
        } else {
            recommendLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Enlarges everything after the first character, which is the currency sign, to 14 dp. A
     * one-character string is left unchanged.
     */
    private Spannable buildPriceSpan(String source) {
        Spannable spannable = new SpannableString(source);
        // Example: "¥99" gets the size span over "99" only.
        if (source.length() > 1) {
            spannable.setSpan(new AbsoluteSizeSpan(14, true), 1, source.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannable;
    }

    /**
     * Click listener used only for tracking. The actual state change happens in
     * onStreetPickupChecked.
     */
    private void onStreetPickupClick(View view) {
        Map<String, Object> params = new HashMap<>();
        params.put("streetPickup", binding.sbStreetPickup.isChecked());
        StatisticsTracker.INSTANCE.trackEventWithParams("confirmTradeStreetPickup", getTrackPageKey(), "确认订单页选择街边取", false, params);
    }

    /**
     * Sets tradeInSubsidyValue from the pop-up data before showing it, and returns whether the
     * dialog showed. The dialog is created once, and its callback goes to onTradeInSelected.
     */
    private boolean showTradeInDialog(CartConfirmOrderEntity.TradeInTheOldPops popsEntity) {
        if (tradeInDialog == null) {
            tradeInDialog = new TradeInDialog(context, (tradeIn, isCheck) -> onTradeInSelected(popsEntity, tradeIn, isCheck));
        }
        // A null pop-up gives 0, so no subsidy is subtracted.
        tradeInSubsidyValue = popsEntity == null ? 0.0 : AppSwitchUtil.toDoubleValue(popsEntity.getTotalSubsidyAmount());
        // renderOrderEntity passes this result as skipRequest, so the confirm request waits for
        // the user's answer.
        return tradeInDialog.showPops(popsEntity);
    }

    /**
     * Street-pickup switch listener. Turning it on also switches quick pickup off, because the two
     * cannot be combined.
     */
    private void onStreetPickupChecked(CompoundButton buttonView, boolean isChecked) {
        selectStreetPickUp = isChecked;
        // setQuickPickup(false) sends a request, and unchecking quick pickup keeps its switch in
        // step.
        if (isChecked && selectQuickPickUp) {
            setQuickPickup(false);
            binding.sbQuickPickup.setChecked(false);
        }
    }

    /**
     * Opens the remark dialog prefilled with the current remark. The dialog is created once and
     * reports its text to onRemarkChanged.
     */
    private void showAddressRemark() {
        if (addressRemarkDialog == null) {
            addressRemarkDialog = new AddressRemarkDialog(context, text -> onRemarkChanged(text));
        }
        addressRemarkDialog.show(remark);
    }

    /**
     * Chooses the empty-state prompt for door delivery. It prompts for a choice when at least one
     * address can be selected, shows a no-valid-address message when none can, and prompts to add
     * one when the list is empty or null.
     */
    private String getAddressHint() {
        if (orderEntity.getAddress() != null && !orderEntity.getAddress().isEmpty()) {
            int enableIndex = -1;
            for (int i = 0; i < orderEntity.getAddress().size(); i++) {
                if (orderEntity.getAddress().get(i).isCanSelect()) {
                    enableIndex = i;
                    break;
                }
            }
            // The scan stops at the first selectable address; only its existence matters.
            return enableIndex != -1 ? "请选择送货上门地址" : "暂无有效地址，点击查看";
        }
        return "暂无收货地址，点击立即添加";
    }

    private void onExpeditedDialogClose(View view) {
        expeditedDialog.dismiss();
    }

    /**
     * Checks the products before submitting. It returns true, and so blocks the submit, only when
     * some products are restricted and the restricted-purchase dialog actually shows.
     */
    private boolean checkRestrictedProducts(List<OrderProductBean> orderProduct) {
        if (CollectionUtils.isEmpty(orderProduct)) {
            return false;
        }
        List<OrderProductBean.ProductBean> restrictedProducts = new ArrayList<>();
        // Stays true only if every product is restricted, and the dialog is told which case
        // applies.
        boolean isAllRestricted = true;
        for (OrderProductBean item : orderProduct) {
            for (OrderProductBean.ProductBean product : item.getProduct()) {
                // Restricted products are collected; any unrestricted one clears isAllRestricted.
                if (product.isRestrictedPurchase()) {
                    restrictedProducts.add(product);
                    continue;
                }
                isAllRestricted = false;
            }
        }
        // No restricted product means the submit goes ahead.
        if (CollectionUtils.isEmpty(restrictedProducts)) {
            return false;
        }
        if (restrictedPurchaseDialog == null) {
            restrictedPurchaseDialog = new RestrictedPurchaseDialog(context, productIds -> onRestrictedDialogConfirm(productIds));
        }
        // The dialog's confirm callback either closes the page or reloads with the kept product
        // ids.
        return restrictedPurchaseDialog.show(isAllRestricted, restrictedProducts);
    }

    private void onExpeditedDialogCloseAlt(View view) {
        expeditedDialog.dismiss();
    }

    /**
     * When the page is scrolled, swaps the toolbar title to the bound address once the
     * distribution card has scrolled off the top, and back to the default title otherwise. Tapping
     * the address title opens the distribution card.
     */
    private void updateTitleBar() {
        // At the top the title is left as is.
        if (binding.scrollView.getScrollY() <= 0) {
            return;
        }
        Rect rect = new Rect();
        binding.layoutDistribution.getRoot().getGlobalVisibleRect(rect);
        // The card counts as scrolled away once its visible bottom reaches 0 or less, and never
        // while the empty-state prompt is showing.
        boolean isShow = rect.bottom <= 0 && binding.layoutDistribution.tvDistributionEmpty.getVisibility() == View.GONE;
        TextView title = binding.toolbar.findViewById(R.id.title);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
        int margin = CommonDialog.dp(context, 60);
        params.setMarginStart(margin);
        params.setMarginEnd(margin);
        String expectText = isShow ? binding.layoutDistribution.tvAddress.getText().toString() : "确认订单";
        title.setCompoundDrawablePadding(CommonDialog.dp(context, 4));
        // The title is re-styled only when its text has to change, so scroll events that change
        // nothing do not reset the listener or drawables.
        if (!expectText.equals(title.getText().toString())) {
            // The old click listener is removed first, so only the address title is clickable.
            title.setOnClickListener(null);
            if (isShow) {
                binding.toolbar.setMainTitleTypeFace(MDToolbar.TitleTypeFace.NORMAL);
                binding.toolbar.setMainTitleSize(14);
                title.setCompoundDrawables(null, null, TextEllipsisKt.loadIconDrawable(context, R.mipmap.ic_order_confirm_location, 14), null);
                title.setOnClickListener(this::onTitleClick);
            } else {
                binding.toolbar.setMainTitleTypeFace(MDToolbar.TitleTypeFace.MEDIUM);
                binding.toolbar.setMainTitleSize(18);
                title.setCompoundDrawables(null, null, null, null);
            }
            title.setText(expectText);
        }
    }

    private View createTopLine() {
        return View.inflate(mContext, R.layout.top_line, null);
    }

    /**
     * Trade-in dialog callback. An uncheck only previews the subsidy locally. A confirmed item
     * stores the reduce and subsidy types and requests a new confirmation. popsEntity must be
     * non-null in the preview branch.
     */
    private Unit onTradeInSelected(CartConfirmOrderEntity.TradeInTheOldPops popsEntity,
            CartConfirmOrderEntity.TradeInTheOldPops.ItemBean tradeIn, Boolean isCheck) {
        // Preview: value 1 means the full subsidy applies, and any other value means none. The
        // activity row and payment update without a network call.
        if (!isCheck) {
            tradeInSubsidyValue = tradeIn.getValue() == 1 ? AppSwitchUtil.toDoubleValue(popsEntity.getTotalSubsidyAmount()) : 0.0;
            updateActivityDiscount();
            refreshPayment();
        } else {
            // A confirmed choice goes to the server through the next confirm request and to
            // buildCommitEntity.
            tradeInReduceType = tradeIn.getValue();
            // Value 1 maps to subsidy type 0 and any other value maps to 1.
            tradeInSubsidyType = tradeIn.getValue() == 1 ? 0 : 1;
            requestConfirmOrder(basketIds == null ? "" : basketIds.toString(), distributionType, storeId, addressId);
            StatisticsTracker.INSTANCE.trackEvent("tradeInReduceCount", "" + tradeInReduceType, "换新立减点击次数");
        }
        return null;
    }

    /**
     * Restarts the rush countdown. It stops any running timer, ticks once at once so the views
     * fill without delay, and then ticks every 500 ms on the main thread. No timer starts when no
     * group has a countdown.
     */
    private void startRushTimer() {
        // renderProducts calls this after rebuilding the rows, so the old subscription must not
        // keep updating detached views.
        disposeTimer();
        // No countdown views means no timer.
        if (rushCountdownViews.isEmpty()) {
            return;
        }
        // The first tick already subtracts 500 ms from each tag.
        updateRushCountdown();
        // The interval matches the 500 ms that updateRushCountdown subtracts per tick.
        timerDisposable = Observable.interval(500L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(@NonNull Long aLong) {
                        updateRushCountdown();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }
                });
    }

    /**
     * Shrinks the first character, the currency sign, to 12 dp. Callers always prefix "¥", so the
     * string has at least one character for the 0–1 span.
     */
    private Spannable buildBigPriceSpan(String source) {
        Spannable spannable = new SpannableString(source);
        // Example: "¥82.00" has only "¥" at 12 dp; the rest keeps the view's size.
        spannable.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    /**
     * Remark dialog callback. It stores the text unchanged and shows it on one line.
     */
    private Unit onRemarkChanged(String text) {
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        remark = text;
        // Line breaks are shown as spaces, while remark keeps them for the commit.
        binding.tvRemark.setText(text.replace("\n", " "));
        return null;
    }

    /**
     * Cancels the countdown subscription if it is still active; safe to call repeatedly.
     */
    private void disposeTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    /**
     * Restricted-purchase callback. Empty ids mean nothing can be bought, so the page closes;
     * otherwise the order reloads with the remaining ids.
     */
    private Unit onRestrictedDialogConfirm(String productIds) {
        if (TextUtils.isEmpty(productIds)) {
            finish();
            return null;
        }
        showLoading();
        presenter.requestByCode(productIds);
        return null;
    }

    /**
     * Countdown tick. Each container's tag holds the remaining milliseconds. It subtracts 500,
     * writes the result back and redraws hours, minutes and seconds, plus days when present.
     * Containers at zero are skipped, so they freeze at their last drawn value.
     */
    private void updateRushCountdown() {
        for (Map.Entry<Integer, ViewGroup> item : rushCountdownViews.entrySet()) {
            ViewGroup target = item.getValue();
            // A missing or non-Long tag counts as zero and is skipped.
            Long ms = target.getTag() instanceof Long ? (Long) target.getTag() : 0L;
            if (ms <= 0) {
                continue;
            }
            // Example: tag 1500 becomes 1000, which is shown as "00", "00", "01".
            ms -= 500;
            target.setTag(ms);
            TextView tvDay = target.findViewById(R.id.tvRushCountDay);
            TextView tvDayHeader = target.findViewById(R.id.tvRushCountDayLabel);
            TextView tvHour = target.findViewById(R.id.tvRushCountHour);
            TextView tvMin = target.findViewById(R.id.tvRushCountMin);
            TextView tvSec = target.findViewById(R.id.tvRushCountSec);
            // Clamped so the last tick never formats a negative value.
            List<String> time = formatCountdown(Math.max(0, ms));
            tvHour.setText(time.get(0));
            tvMin.setText(time.get(1));
            tvSec.setText(time.get(2));
            // The day cells show only when formatCountdown added a fourth element.
            if (time.size() >= 4) {
                tvDay.setVisibility(View.VISIBLE);
                tvDayHeader.setVisibility(View.VISIBLE);
                tvDay.setText(time.get(3));
            } else {
                tvDay.setVisibility(View.GONE);
                tvDayHeader.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tapping the address title in the toolbar acts like tapping the distribution card.
     */
    private void onTitleClick(View view) {
        binding.layoutDistribution.clDistributionInfo.performClick();
    }

    /**
     * Sets the coupon row's text when no coupon amount applies; positive amounts are left alone.
     * It shows the available count in red and bold when coupons exist and points do not block
     * them. Otherwise it shows grey or dark empty text and clears the coupon-code tag.
     */
    private void updateCouponHint(double coupon, double integral) {
        // Positive amounts are drawn by updateCouponDiscount.
        if (coupon > 0) {
            return;
        }
        int darkColor = ContextCompat.getColor(context, R.color.font_dark);
        int greyColor = ContextCompat.getColor(context, R.color.color_999);
        // Points in use block coupons only when the order says the two cannot stack.
        boolean isBalanceNotOverlap = integral > 0 && !orderEntity.isPointCouponSuperposition();
        boolean greyColorFlag = !(tradeInCouponCount > 0) || isBalanceNotOverlap;
        binding.tvCouponPrice.setTypeface(Typeface.DEFAULT);
        // Example: 3 coupons, points 0 gives red "3张可用". 3 coupons, points 5, no stacking gives
        // grey "不使用".
        if (tradeInCouponCount > 0 && (integral <= 0 || orderEntity.isPointCouponSuperposition())) {
            binding.tvCouponPrice.setTextColor(ContextCompat.getColor(context, R.color.es_red1));
            binding.tvCouponPrice.setTypeface(Typeface.DEFAULT_BOLD);
            binding.tvCouponPrice.setText(tradeInCouponCount + "张可用");
        } else {
            binding.tvCouponPrice.setTextColor(greyColorFlag ? greyColor : darkColor);
            // With no coupon in use, no codes may be sent on commit.
            binding.vCouponCode.setTag("");
            binding.tvCouponPrice.setText(tradeInCouponCount <= 0 ? "暂无可用" : "不使用");
        }
    }

    /**
     * Moves the tab arrow. For the first tab it sits at that tab's right edge; for other tabs it
     * sits just left of the tab, offset by the arrow's width. Example: tab x 360 and arrow width
     * 24 give 336.
     */
    private void moveArrow(int index) {
        int arrowX;
        // Width of the first tab, so the arrow hugs its right edge.
        if (index == 0) {
            arrowX = binding.layoutDistribution.llDistributionTabs.getChildAt(index).getWidth();
        } else {
            // x of the chosen tab minus the arrow width, which puts the arrow flush to its left.
            arrowX = (int) (binding.layoutDistribution.llDistributionTabs.getChildAt(index).getX() - binding.layoutDistribution.ivTabArrow.getLayoutParams().width);
        }
        binding.layoutDistribution.ivTabArrow.setTranslationX(arrowX);
    }

    /**
     * Shows the arrow for a selected tab, rotated 0 for the first tab and 270 for the others, and
     * hides it when index is negative. Non-first tabs also hide the express delivery time.
     */
    private void showArrow(int index) {
        if (index >= 0) {
            if (index == 0) {
                binding.layoutDistribution.ivTabArrow.setRotation(0);
            } else {
                binding.layoutDistribution.llExpressDeliveryTime.setVisibility(View.GONE);
                binding.layoutDistribution.ivTabArrow.setRotation(270);
            }
            binding.layoutDistribution.ivTabArrow.setVisibility(View.VISIBLE);
            // Posted so tab widths and positions are measured before moveArrow reads them.
            binding.layoutDistribution.ivTabArrow.post(() -> {
                moveArrow(index);
            });
        } else {
            binding.layoutDistribution.ivTabArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Restyles existing tabs in place without re-creating them. It requires the tab bar to have at
     * least as many children as the list has entries.
     */
    private void refreshDistributionTabs(List<CartConfirmOrderEntity.DistributionBean> distribution) {
        int index = -1;
        for (int i = 0; i < distribution.size(); i++) {
            TextView tabView = (TextView) binding.layoutDistribution.llDistributionTabs.getChildAt(i);
            bindDistributionTab(tabView, distribution.get(i));
            // A single tab never gets an arrow, because index stays -1.
            if (distribution.size() > 1 && distribution.get(i).isSelected()) {
                index = i;
            }
        }
        showArrow(index);
    }

    /**
     * One-time setup of the distribution card. It adds edit icons and hints to the pickup name and
     * phone fields, wires focus and click handlers, applies the skin tint, and hooks the three
     * appointment callbacks into orderHelper.
     */
    private void initDistributionViews() {
        Drawable drawable = TextEllipsisKt.loadIconDrawable(context, R.mipmap.ic_cart_confirm_distribution_edit, 14);
        binding.layoutDistribution.etPickupName.setCompoundDrawables(null, null, drawable, null);
        binding.layoutDistribution.etPickupPhone.setCompoundDrawables(null, null, drawable, null);
        SpannableString hint;

        hint = new SpannableString("请输入取件人");
        // The hint is wrapped in a span rather than set as plain text.
        hint.setSpan(new StyleSpan(Typeface.NORMAL), 0, hint.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.layoutDistribution.etPickupName.setHint(hint);

        hint = new SpannableString("请输入预留电话");
        hint.setSpan(new StyleSpan(Typeface.NORMAL), 0, hint.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.layoutDistribution.etPickupPhone.setHint(hint);
        ThemeUtils.applySkinBackground(binding.layoutDistribution.ivTabArrow, ThemeUtils.getSkinDrawable());
        binding.layoutDistribution.etPickupName.setOnFocusChangeListener((v, hasFocus) -> onRemarkFocus(v, hasFocus));
        binding.layoutDistribution.etPickupPhone.setOnFocusChangeListener((v, hasFocus) -> onPhoneFocusChanged(v, hasFocus));
        binding.layoutDistribution.tvDistributionEmpty.setOnClickListener(this);
        binding.layoutDistribution.clDistributionInfo.setOnClickListener(this);
        binding.layoutDistribution.layoutAppointTime.content.getRoot().setOnClickListener(view -> onAppointHomeClick(view));
        binding.layoutDistribution.llAppointShop.setOnClickListener(view -> onAppointShopClick(view));
        // The card background uses the skin color at 70 % alpha, and the overlay below uses 8 %.
        ViewCompat.setBackgroundTintList(binding.layoutDistribution.vDistributionBg,
                ColorStateList.valueOf(AppSwitchUtil.applyAlpha(ThemeUtils.getSkinColor(this), 0.7f)));
        ThemeUtils.applySkinAlpha(binding.layoutDistribution.vDistributionSkin, 0.08f);
        // Callbacks: home arrival time chosen or cleared, store time chosen or cleared, and a
        // refresh that reloads stock and the confirmation.
        orderHelper.bindAppointSection(binding.layoutDistribution.layoutAppointTime,
                (isClear, item, timeBean) -> onAppointTimeSelected(isClear, item, timeBean),
                (appointToShopTime, itemBeanX) -> onAppointShopTimeSelected(appointToShopTime, itemBeanX),
                () -> onAppointRefresh());
    }

    /**
     * Shows the "other discounts" group when the points row or the coupon row is visible. The
     * stacking text is added to the title only when both rows are visible.
     */
    private void updateOtherDiscountVisibility() {
        boolean integralGone = binding.llJfdyPric.getVisibility() == View.GONE;
        boolean couponGone = binding.llYhmPric.getVisibility() == View.GONE;
        if (integralGone && couponGone) {
            binding.llOtherDiscount.setVisibility(View.GONE);
            return;
        }
        // Example: with both rows visible and a stacking text "X", the title reads "其他优惠(X)".
        if (!TextUtils.isEmpty(orderEntity.getPointCouponSuperpositionStr()) && !integralGone && !couponGone) {
            binding.tvOtherDiscountTitle.setText("其他优惠(" + orderEntity.getPointCouponSuperpositionStr() + ")");
        } else {
            binding.tvOtherDiscountTitle.setText("其他优惠");
        }
        binding.llOtherDiscount.setVisibility(View.VISIBLE);
    }

    /**
     * Wires the staff-id field. The clear button appears only while the field has text and focus.
     * Text changes are debounced by 300 ms and handled on the main thread, and stream errors are
     * swallowed.
     */
    private void initSearchInput() {
        BaseCartConfirmOrderActivity activity = this;
        binding.etCh999Id.setOnFocusChangeListener((view, isFocus) -> activity.onSearchFocus(view, isFocus));
        // The text stream comes from RxBinding's RxJava 1 API, so it uses the RxJava 1 Android
        // scheduler rather than the RxJava 2 one used by the timer.
        RxTextView.textChanges(binding.etCh999Id).debounce(300L, TimeUnit.MILLISECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(text -> activity.onSearchTextChanged(text), error -> onErrorIgnored(error));
        binding.ivClearCh999Id.setOnClickListener(view -> activity.onClearSearchPlaceholder(view));
    }

    /**
     * In daJiang mode, hides the payment, its divider and the invoice rows.
     */
    private void hideDaJiangFields() {
        if (isDaJiang()) {
            binding.llPayment.setVisibility(View.GONE);
            binding.vPaymentDivider.setVisibility(View.GONE);
            binding.llInvoice.setVisibility(View.GONE);
        }
    }

    /**
     * Applies or clears the points deduction. It first makes sure a chosen index exists when there
     * are several options. With canUse true it applies the chosen item divided by 100, or the
     * single enableDeduction; otherwise it sets zero.
     */
    private void applyIntegral(Boolean canUse) {
        IntegralBean integralBean = orderEntity.getIntegral();
        // The default index is the last option, set only when no index has been chosen yet.
        if (integralBean != null && integralBean.getEnableItems() != null && integralBean.getEnableItems().size() > 1
                && binding.llJfdyPric.getTag() == null) {
            binding.llJfdyPric.setTag(integralBean.getEnableItems().size() - 1);
        }
        // canUse is a Boolean and is unboxed here, so it must not be null.
        if (canUse && integralBean != null) {
            if (integralBean.getEnableItems() != null && integralBean.getEnableItems().size() > 1) {
                updateIntegralDisplay(integralBean.getEnableItems().get((Integer) binding.llJfdyPric.getTag()) / 100.0F);
            } else {
                updateIntegralDisplay(integralBean.getEnableDeduction());
            }
        } else {
            updateIntegralDisplay(0.0);
        }
    }

    /**
     * Records which button of the quick-pickup dialog was pressed, together with the product ids.
     */
    private void statQuickPickupConfirm(boolean isConfirm) {
        Map<String, Object> params = new HashMap<>();
        params.put("productIds", getProductIds());
        params.put("confirm", isConfirm);
        StatisticsTracker.INSTANCE.trackEventWithParams("confirmTradeQuickPickupPopupClick", getTrackPageKey(), "确认订单页极速取确认弹窗按钮点击", false, params);
    }

    /**
     * Clears the store appointment value and its label. Used when the store changes or the stock
     * offers no times.
     */
    private void clearAppointTime() {
        appointToShopTime = "";
        binding.layoutDistribution.tvAppointShopTime.setText("");
    }

    /**
     * Row click in the member-discount sheet. It closes the sheet, marks only the clicked item
     * selected, applies its saving and reloads the coupon list for the current codes and delivery.
     */
    private void onMemberItemSelected(List<CartConfirmOrderEntity.MemberInterestBean.ItemBean> dataList, CartConfirmOrderEntity.MemberInterestBean.ItemBean item, View v) {
        // The dismiss goes through a helper that guards against closing an already gone dialog.
        com.monkeylu.fastandroid.safe.SafeDialog.Companion.dismiss(dialog.getDialog());
        for (CartConfirmOrderEntity.MemberInterestBean.ItemBean option : dataList) {
            option.setSelected(false);
        }
        item.setSelected(true);
        applyMemberInterest(item);
        // The member saving changes the price base, so coupons are reloaded.
        reloadCouponList(couponCodes, "" + distributionType, storeId, addressId);
    }

    /**
     * Tab click. It maps the tab's Integer tag to a delivery option and ignores a click on the
     * current mode. A switch from pickup to door delivery may first show the government pop-up,
     * whose confirm reselects; otherwise the mode switches at once.
     */
    private void onDistributionTabClick(View view) {
        // A missing or non-Integer tag becomes id 0, which matches no option.
        int distributionId = !(view.getTag() instanceof Integer) ? 0 : (int) view.getTag();
        List<CartConfirmOrderEntity.DistributionBean> distribution = new ArrayList<>();
        // In trade-in mode this reads stockState without a null check, so it relies on stock
        // having loaded.
        if (isRecover) {
            CartConfirmOrderEntity.DistributionBean lockDistribution = stockState.getLockDistribution();
            if (lockDistribution != null) {
                distribution.add(lockDistribution);
            }
        } else {
            distribution = orderEntity.getDistribution();
        }
        CartConfirmOrderEntity.DistributionBean selected = null;
        for (CartConfirmOrderEntity.DistributionBean item : distribution) {
            if (item.getId() == distributionId) {
                selected = item;
            }
        }
        // If several options share the id, the last match is used.
        if (selected != null && selected.getId() != distributionType) {
            final CartConfirmOrderEntity.DistributionBean alt = selected;
            // checkGovPops returns true when it took over; the switch then happens only through
            // its callback.
            if (stockState != null && distributionType == TYPE_STORE_PICKUP
                    && selected.getId() == TYPE_DOOR_DELIVERY
                    && orderHelper.checkGovPops(stockState.getOnlineJiadianGovPops(),
                    null, () -> reselectDistribution(alt))) {
                return;
            }
            selectDistribution(selected);
        }
    }

    /**
     * Re-applies points after a recalculation when the user had them on, that is when the arrow
     * tag is above 0; otherwise clears them.
     */
    private void refreshIntegralStateIfNeeded() {
        if ((binding.ivIntegralArrow.getTag() != null ? (int) binding.ivIntegralArrow.getTag() : 0) > 0) {
            applyIntegral(Boolean.TRUE);
        } else {
            updateIntegralDisplay(0.0);
        }
    }

    /**
     * Callback from the government pop-up check in onStockLoaded; switches to the offered option.
     */
    private void onDistributionPick(CartConfirmOrderEntity.DistributionBean candidate) {
        selectDistribution(candidate);
    }

    /**
     * Stores the quick-pickup choice, unchecks street pickup when it was on, and requests a new
     * confirmation.
     */
    private void setQuickPickup(boolean quickPick) {
        selectQuickPickUp = quickPick;
        // Unchecking street pickup runs onStreetPickupChecked(false), which only clears its flag.
        if (selectStreetPickUp) {
            binding.sbStreetPickup.setChecked(false);
        }
        requestConfirmOrder(basketIds == null ? "" : basketIds.toString(), distributionType, storeId, addressId);
    }

    /**
     * Trade-in switch listener. It clears points and sets isRecover. When turning off, it
     * recomputes the mode, store and address from the normal delivery list as
     * initDistributionSelection does, then requests a new confirmation.
     */
    private void onTradeInSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        applyIntegral(Boolean.FALSE);
        if (isChecked) {
            // Sets the switch to the state it already has.
            tradeInSwitch.setChecked(true);
            isRecover = true;
        } else {
            tradeInSwitch.setChecked(false);
            isRecover = false;
            // Leaving trade-in mode returns to the server's delivery list; the lock distribution
            // is no longer used.
            List<CartConfirmOrderEntity.DistributionBean> data = orderEntity.getDistribution();
            if (data != null && !data.isEmpty()) {
                for (CartConfirmOrderEntity.DistributionBean item : data) {
                    if (item.isSelected()) {
                        distributionType = item.getId();
                    }
                    if (item.getId() == TYPE_STORE_PICKUP) {
                        selectedStore = orderEntity.getStore();
                        storeId = "" + orderEntity.getStore().getId();
                        continue;
                    }
                    if (item.getId() == TYPE_DOOR_DELIVERY) {
                        List<AddressBean> addressBeans = orderEntity.getAddress();
                        if (addressBeans != null && addressBeans.size() > 0) {
                            for (AddressBean addressBean : addressBeans) {
                                if (addressBean.isSelected()) {
                                    addressId = "" + addressBean.getId();
                                    selectedAddress = addressBean;
                                }
                            }
                        }
                    }
                }
            }
        }
        requestConfirmOrder(basketIds != null ? basketIds.toString() : "", distributionType, storeId, addressId);
    }

    /**
     * Recommended-parts visibility callback from orderHelper. Dismissed parts are removed from the
     * totals and hidden; otherwise the block is rebuilt from the latest data.
     */
    private Unit onRecommendVisible(Boolean dismissed) {
        if (dismissed) {
            recommendPartsMap.clear();
            recommendLayout.setVisibility(View.GONE);
            recalcTotals();
        } else {
            updateRecommendParts();
        }
        return null;
    }

    /**
     * Opens the real-name dialog only when the stock carries government coupon info.
     */
    private void onGovCouponClick(View view) {
        if (stockState != null && stockState.getGovernmentCouponInfo() != null) {
            showGovernmentCouponDialog();
        }
    }

    /**
     * Opens the expedited-delivery explanation.
     */
    private void onExpeditedTipClick(View view) {
        showExpeditedTip();
    }

    /**
     * Opens the remark editor.
     */
    private void onRemarkClick(View view) {
        showAddressRemark();
    }

    /**
     * Renders one delivery tab: its name, an optional rounded government badge, an Integer tag
     * with the option id for click lookup, and selected or unselected styling.
     */
    private void bindDistributionTab(TextView tabView, CartConfirmOrderEntity.DistributionBean distribution) {
        tabView.setOnClickListener(this::onDistributionTabClick);

        // SpanUtils.with targets the tab, and create() at the end writes the built text into it.
        SpanUtils spanUtils = SpanUtils.with(tabView)
                .append(distribution.getName());
        CartConfirmOrderEntity.DistributionBean.TagBean tag = distribution.getGovTag();
        // The badge is a space plus the tag text at 10 dp with a rounded background, drawn only
        // when the tag text is non-empty.
        if (tag != null && !TextUtils.isEmpty(tag.getText())) {
            RoundBackgroundSpan span = new RoundBackgroundSpan(context, 10f,
                    0f, 4f, 2f,
                    TextEllipsisKt.parseColor(tag.getBgColor()),
                    TextEllipsisKt.parseColor(tag.getTextColor()),
                    4f);
            spanUtils.append(" ")
                    .setFontSize(10, true)
                    .append(tag.getText())
                    .setSpans(span);
        }
        spanUtils.create();
        // onDistributionTabClick reads this id back.
        tabView.setTag(distribution.getId());
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
        // The selected tab is larger, bold, skin-tinted and flush to the top.
        if (distribution.isSelected()) {
            tabView.setTextColor(ContextCompat.getColor(context, R.color.font_dark2));
            tabView.setTextSize(16);
            tabView.setTypeface(Typeface.DEFAULT_BOLD);
            tabView.setBackgroundResource(R.drawable.bg_white_top_corner8);
            ViewCompat.setBackgroundTintList(tabView, ColorStateList.valueOf(ThemeUtils.getSkinColor(this)));
            lp.topMargin = 0;
        } else {
            tabView.setTextColor(ContextCompat.getColor(context, R.color.font_dark));
            tabView.setTextSize(14);
            tabView.setTypeface(Typeface.DEFAULT);
            tabView.setBackgroundColor(Color.TRANSPARENT);
            // Unselected tabs sit 8 dp lower, so the selected one stands out.
            lp.topMargin = CommonDialog.dp(context, 8);
        }
        tabView.setLayoutParams(lp);
    }

    /**
     * Tracks the points-coupon label once it has been laid out.
     */
    private Unit onPointCouponExpose(View view) {
        StatisticsTracker.INSTANCE.trackEvent("confirmTradePointCouponExpose", getTrackPageKey(), "确认订单会员积分兑券标签曝光");
        return null;
    }

    /**
     * Attaches or removes the fast-send switch listener. Removing it lets updateExpressFee uncheck
     * the switch without triggering a request.
     */
    private void toggleExpressListener(boolean enable) {
        // Removed before setChecked(false) in the hidden branch of updateExpressFee.
        if (!enable) {
            binding.sbFastSend.setOnCheckedChangeListener(null);
        } else {
            binding.sbFastSend.setOnCheckedChangeListener((buttonView, isChecked) -> {
                onFastSendToggled(buttonView, isChecked);
            });
        }
    }

    /**
     * Loading-layout tap. It retries the load unless the display layer is 4, which
     * renderOrderEntity sets after data arrives, or 0, which this method sets before retrying.
     */
    private void onLoadingRetry(View view) {
        // Setting layer 0 first stops a second tap from starting a second retry.
        if (loadingLayout.getDisplayViewLayer() != 4 && loadingLayout.getDisplayViewLayer() != 0) {
            loadingLayout.setDisplayViewLayer(0);
            setUp();
        }
    }

    /**
     * Renders the fast-send row and the freight from the stock response. The row shows only when
     * fast or expedited delivery is possible; otherwise it is hidden, both flags are cleared and
     * the switch is unchecked. Freight is then updated and the plain express note shown when the
     * subclass allows it. Requires stockState non-null.
     */
    private void updateExpressFee() {
        StockStateTimeData.ExpressFeeBean expressFeeBean = stockState.getExpressFee();
        // Either capability shows the same row, and onFastSendToggled picks the flag.
        if (expressFeeBean != null && (expressFeeBean.isCanFastSend() || expressFeeBean.isCanExpeditedDelivery())) {
            binding.llFastSend.setVisibility(View.VISIBLE);
            // The listener is attached before setChecked below, so a server value that differs
            // from the switch runs onFastSendToggled and sends a new confirm request.
            toggleExpressListener(true);
            ImageLoader.loadImage(expressFeeBean.getIcon(), binding.ivFastSendIcon);
            if (TextUtils.isEmpty(expressFeeBean.getTipIcon())) {
                binding.ivFastSendTip.setVisibility(View.GONE);
            } else {
                binding.ivFastSendTip.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(expressFeeBean.getTipIcon(), binding.ivFastSendTip);
            }
            binding.tvFastSendTitle.setText(expressFeeBean.getTitle());
            binding.tvFastSendFee.setText("¥" + expressFeeBean.getFastFee());
            // Restores the server's fast-send choice onto the switch.
            binding.sbFastSend.setChecked(expressFeeBean.isSelectFastSend());
            // Freight is the express actual fee plus the order's own freight. Example: "8" and "2"
            // give 10.
            double freight = AppSwitchUtil.toDoubleSafe(expressFeeBean.getActualFee()) + AppSwitchUtil.toDoubleSafe(orderEntity.getFreight());
            double discountFreight = AppSwitchUtil.toDoubleSafe(expressFeeBean.getDiscountFee());
            updateFreight(freight, AppSwitchUtil.toDoubleSafe(expressFeeBean.getOriginalFee()), discountFreight);
            SpanUtils spanUtils = SpanUtils.with(binding.tvFastSendDesc);
            // The optional expedited text is bold, in its own color or the default red, and goes
            // on its own line above the fast-send text.
            if (!TextUtils.isEmpty(expressFeeBean.getExpeditedText())) {
                spanUtils.append(expressFeeBean.getExpeditedText()).setBold()
                        .setForegroundColor(AppSwitchUtil.parseColorOrDefault(expressFeeBean.getExpeditedTextColor(), ContextCompat.getColor(context, R.color.es_red1)))
                        .append("\n");
            }
            spanUtils.append(expressFeeBean.getFastText()).create();
        } else {
            // The first call zeroes the freight tag; the call below then fills in the real values.
            updateFreight(0, 0, 0);
            binding.llFastSend.setVisibility(View.GONE);
            toggleExpressListener(false);
            selectFastSend = false;
            selectExpedited = false;
            binding.sbFastSend.setChecked(false);
            // With the row hidden, freight still combines the order freight and any actual fee,
            // reduction and original fee from the stock.
            double freight = AppSwitchUtil.toDoubleSafe(orderEntity.getFreight());
            double originFreight = 0;
            double discountFreight = 0;
            if (stockState != null && stockState.getExpressFee() != null) {
                freight += AppSwitchUtil.toDoubleSafe(stockState.getExpressFee().getActualFee());
                discountFreight = AppSwitchUtil.toDoubleSafe(stockState.getExpressFee().getDiscountFee());
                originFreight = AppSwitchUtil.toDoubleSafe(stockState.getExpressFee().getOriginalFee());
            }
            updateFreight(freight, originFreight, discountFreight);
        }
        // showNormalText() false, the default, allows the note; a subclass that returns true hides
        // it.
        if (expressFeeBean != null && !EmptyCheckKt.isEmpty(expressFeeBean.getNormalText()) && !showNormalText()) {
            binding.tvExpressNormalText.setVisibility(View.VISIBLE);
            binding.tvExpressNormalText.setText(expressFeeBean.getNormalText());
        } else {
            binding.tvExpressNormalText.setVisibility(View.GONE);
        }
        orderHelper.refreshSummary();
    }

    /**
     * Scroll listener. It fades in the toolbar background and moves the header image up with the
     * scroll, both clamped to the image's height, then lets orderHelper react and updates the
     * title.
     */
    private void onScrollChanged() {
        int scrollY = binding.scrollView.getScrollY();
        int imageHeight = binding.ivTopBackground.getHeight();
        // Scrolling past the image height adds no more movement or fading.
        scrollY = Math.min(scrollY, imageHeight);
        scrollY = Math.max(0, scrollY);
        // An image height of 0 makes this division yield NaN or infinity rather than throw.
        float progress = (float) scrollY / imageHeight;
        // Example: image 400 px, scroll 200 gives alpha 0.5; scroll 100 gives 0.25, which is at or
        // below 0.3 and so becomes 0.
        binding.vToolbarBackground.setAlpha(progress > 0.3 ? progress : 0);
        // The header image moves up with the content.
        binding.ivTopBackground.setTranslationY(-scrollY);
        orderHelper.onScrolled();
        updateTitleBar();
    }

    /**
     * On leaving the pickup phone field, scrolls the text back to its start and warns when the
     * number is not a valid phone.
     */
    private void onPhoneFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            // Moves the cursor to the start so a long number shows its beginning.
            binding.layoutDistribution.etPickupPhone.setSelection(0);
            if (!EmptyCheckKt.isValidPhone(binding.layoutDistribution.etPickupPhone.getText().toString())) {
                ToastUtils.showToast(context, "请输入正确的手机号");
            }
        }
    }

    /**
     * Opens the home-delivery time picker. It relies on stockState, its express and its express
     * detail being non-null, which holds only after a stock load has shown the section.
     */
    private void onAppointHomeClick(View view) {
        orderHelper.showAppointHomeTime(stockState.getExpress().getJiujiExpress().getAppointTime2());
    }

    /**
     * Opens the store appointment picker with the stock's time options.
     */
    private void onAppointShopClick(View view) {
        orderHelper.showAppointShopTime(stockState.getAppointToShopTime());
    }

    /**
     * Applies one member-discount item: sets useMemberInterest, writes the row text and stores the
     * saving through updateMemberDiscount, which recomputes the payment. A null item changes
     * nothing.
     */
    private void applyMemberInterest(CartConfirmOrderEntity.MemberInterestBean.ItemBean item) {
        if (item == null) {
            return;
        }
        useMemberInterest = AppSwitchUtil.toDoubleSafe(item.getSavedMoney()) > 0;
        // A zero saving shows the item's title as plain text.
        if (AppSwitchUtil.toDoubleValue(item.getSavedMoney()) == 0) {
            binding.tvMemberDiscountPrice.setText(item.getTitle());
        } else {
            // Highlights everything after the first character in red bold.
            String title = "省" + item.getSavedMoneyText();
            SpannableString text = TextEllipsisKt.applyColorSpan(title, ColorUtils.getColor(R.color.es_r), 1, title.length());
            text.setSpan(new StyleSpan(Typeface.BOLD), 1, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvMemberDiscountPrice.setText(text);
        }
        updateMemberDiscount(AppSwitchUtil.toDoubleValue(item.getSavedMoney()));
    }

    /**
     * Finds and wires every view of the page. It seeds each money tag with 0d and each string tag
     * with "" so later casts and toString calls find a value. It also sets the header image alpha
     * and the scroll listener.
     */
    private void initViews() {
        initDistributionViews();
        initSearchInput();
        binding.llGovernmentCoupon.setOnClickListener(this::onGovCouponClick);
        binding.ivExpeditedTip.setOnClickListener(this::onExpeditedTipClick);
        binding.llRemark.setOnClickListener(this::onRemarkClick);
        findViewById(R.id.confirm_order_bottom_option).setOnClickListener(this);
        finalPriceDeclare = findViewById(R.id.final_price_declare);
        bottomPrice = findViewById(R.id.confirm_order_bottom_price);
        bottomBuy = findViewById(R.id.confirm_order_bottom_buy);
        AppSwitchUtil.setClickListener(bottomBuy, this);
        productPriceTitle = findViewById(R.id.tv_prodcut_pric_title);
        productPrice = findViewById(R.id.tv_prodcut_pric);
        // Seeded as Double zeros; refreshPayment and calcTotalForDialog cast these tags to double.
        productPrice.setTag(0d);
        productCount = findViewById(R.id.tv_count);
        yunfeiPrice = findViewById(R.id.tv_yunfei_pric);
        yunfeiPrice.setTag(0d);
        yunfeiPriceReduce = findViewById(R.id.tv_yunfei_pric_reduce);
        yunfeiOriginPrice = findViewById(R.id.tv_yunfei_origin_pric);
        // The coupon, points, coin, balance and member tags start at 0.0 so the first
        // refreshPayment can cast them.
        binding.tvCouponPrice.setTag(0d);
        binding.tvIntegralPrice.setTag(0d);
        binding.tvJiujiCoinPrice.setTag(0d);
        binding.tvBalancePrice.setTag(0d);
        binding.tvMemberDiscountPrice.setTag(0d);
        binding.tvExtraPrice.setTag(0d);
        hdyhPrice = findViewById(R.id.tv_hdyh_pric);
        llYunfeiPrice = findViewById(R.id.ll_yunfei_pric);
        llYunfeiPriceReduce = findViewById(R.id.ll_yunfei_pric_reduce);
        llYunfeiOriginPrice = findViewById(R.id.ll_yunfei_origin_pric);
        binding.tvIntegralExchange.setOnClickListener(this);
        ViewKt.doOnLayout(binding.tvIntegralExchange, v -> onPointCouponExpose(v));
        binding.llYhmPric.setOnClickListener(this);
        binding.llMemberDiscountPric.setOnClickListener(this);
        binding.llJfdyPric.setOnClickListener(this);
        binding.llJjbdyPric.setOnClickListener(this);
        binding.llYejkPric.setOnClickListener(this);
        llHdyhPrice = findViewById(R.id.ll_hdyh_pric);
        hdyhTitle = findViewById(R.id.tv_hdyh_title);
        tradeInLayout = findViewById(R.id.sl_tradeIn);
        tradeInRightDesc = findViewById(R.id.tradeIn_right_tv_des);
        tradeInRightPrice = findViewById(R.id.tradeIn_right_tv_price);
        tradeInBottomDesc = findViewById(R.id.tradeIn_bottom_tv_des);
        tradeInSwitch = findViewById(R.id.tradeIn_arrow_switch_btn);
        loadingLayout = findViewById(R.id.loading_layout);
        loadingLayout.c();
        loadingLayout.setOnClickListener(this::onLoadingRetry);
        // These tags start as "" because getStoreId and buildCommitEntity call toString() on them.
        binding.layoutDistribution.tvAddress.setTag("");
        binding.layoutDistribution.etPickupPhone.setTag("");
        binding.layoutDistribution.etPickupName.setTag("");
        binding.layoutDistribution.clDistributionInfo.setTag("");
        // An empty code tag means no coupon is sent until updateCoupon fills it.
        binding.vCouponCode.setTag("");
        // Starts empty so the first coupon reload asks for defaults.
        couponCodes = "";
        recommendLayout = findViewById(R.id.confirm_order_recommend);
        recommendDescribe = findViewById(R.id.confirm_order_recommend_describe);
        recommendPager = findViewById(R.id.confirm_order_recommend_list);
        ThemeUtils.setForceDarkAllowedCompat(binding.ivTopBackground);
        // The header image alpha is 0.6 when a page image is configured and 0.1 otherwise.
        ThemeUtils.applySkinAlpha(binding.ivTopBackground, JiujiPageConfigHelper.hasPageImage(PageConfigKey.CONFIRM_ORDER) ? 0.6f : 0.1f);
        // Every scroll step runs onScrollChanged, which also updates the title bar.
        binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> onScrollChanged());
    }

    /**
     * Home appointment callback. Clearing empties the time. Choosing a time stores it and, when
     * fast send is on, turns fast send off without losing the new time. It then requests a new
     * confirmation.
     */
    private Unit onAppointTimeSelected(Boolean isClear, StockStateTimeData.AppointToShopTimeBean item,
            StockStateTimeData.AppointToShopTimeBean.ItemBeanX timeBean) {
        // isClear is a Boolean and is unboxed here.
        if (isClear) {
            appointArriveTime = "";
        } else {
            appointArriveTime = timeBean.getValue();
            // clearAppointOnFastSend is lowered before the uncheck, so onFastSendToggled keeps
            // appointArriveTime and then restores the flag.
            if (binding.sbFastSend.isChecked()) {
                // Unchecking also triggers onFastSendToggled, which sends its own confirm request
                // in addition to the one below.
                clearAppointOnFastSend = false;
                binding.sbFastSend.setChecked(false);
                orderHelper.selectAppointTime(binding.layoutDistribution.layoutAppointTime, item, timeBean);
            } else {
                orderHelper.selectAppointTime(binding.layoutDistribution.layoutAppointTime, item, timeBean);
            }
        }
        // Sends the chosen time or the cleared state with the current delivery.
        requestConfirmOrder(basketIds != null ? basketIds.toString() : "", distributionType, storeId, addressId);
        return null;
    }

    /**
     * Store appointment callback. A chosen slot stores its value and shows the day and slot
     * labels; null clears both. Then it requests a new confirmation.
     */
    private Unit onAppointShopTimeSelected(StockStateTimeData.AppointToShopTimeBean appointTime, StockStateTimeData.AppointToShopTimeBean.ItemBeanX itemBeanX) {
        if (itemBeanX != null) {
            appointToShopTime = itemBeanX.getValue();
            binding.layoutDistribution.tvAppointShopTime.setText(appointTime.getLabel() + " " + itemBeanX.getLabel());
        } else {
            clearAppointTime();
        }
        requestConfirmOrder(basketIds == null ? "" : basketIds.toString(), distributionType, storeId, addressId);
        return null;
    }

    /**
     * Writes the combined coupon and points total into the discount summary, red when positive and
     * "不使用" otherwise, and greys the points hint when points cannot be chosen. Example: coupon 20
     * and points 5 give "-¥25".
     */
    private void updateDiscountHint(double coupon, double integral) {
        double count = integral + coupon;
        int darkColor = ContextCompat.getColor(context, R.color.font_dark);
        int greyColor = ContextCompat.getColor(context, R.color.color_999);
        // The hint greys out when the row is read-only or when a coupon is in use that cannot
        // stack with points.
        boolean greyColorFlag = !binding.llJfdyPric.isClickable() || (coupon > 0 && !orderEntity.isPointCouponSuperposition());

        binding.tvIntegralPrice.setHintTextColor(greyColorFlag ? greyColor : darkColor);
        // Zero or a negative sum shows the not-used text in the dark color.
        if (count > 0) {
            binding.tvDiscountTotal.setTextColor(ContextCompat.getColor(context, R.color.es_red1));
            binding.tvDiscountTotal.setText("-¥" + AppSwitchUtil.formatMoney(String.valueOf(count)));
        } else {
            binding.tvDiscountTotal.setTextColor(darkColor);
            binding.tvDiscountTotal.setText("不使用");
        }
    }

    /**
     * Appointment refresh callback from orderHelper. It reloads stock without changing the time,
     * then the confirmation.
     */
    private Unit onAppointRefresh() {
        requestStock(false);
        requestConfirmOrder(basketIds == null ? "" : basketIds.toString(), distributionType, storeId, addressId);
        return null;
    }

    /**
     * Draws the delivery tab bar. It hides the bar for an empty list. It re-creates the tabs only
     * when their count changes and otherwise restyles them in place. The arrow is placed only when
     * there is more than one tab.
     */
    private void bindDistributions(List<CartConfirmOrderEntity.DistributionBean> distribution) {
        if (distribution == null || distribution.isEmpty()) {
            binding.layoutDistribution.llDistributionTabs.setVisibility(View.GONE);
            return;
        }
        binding.layoutDistribution.llDistributionTabs.setVisibility(View.VISIBLE);
        // Several tabs are centered; a single tab is aligned to the start.
        int gravity = distribution.size() > 1 ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL;
        // A different count means the option set changed, so the tabs are rebuilt.
        if (distribution.size() != binding.layoutDistribution.llDistributionTabs.getChildCount()) {
            // 配送方式改变
            binding.layoutDistribution.llDistributionTabs.removeAllViews();
            int padding = CommonDialog.dp(context, 10);
            int index = -1;
            for (int i = 0; i < distribution.size(); i++) {
                // Remembers the selected tab for the arrow; stays -1 with a single tab.
                if (distribution.size() > 1 && distribution.get(i).isSelected()) {
                    index = i;
                }
                TextView tabView = new TextView(context);
                tabView.setGravity(gravity);
                tabView.setPadding(padding, 0, padding, 0);
                // Width 0 with weight 1 splits the bar evenly; -1 is MATCH_PARENT height.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -1);
                lp.weight = 1f;
                binding.layoutDistribution.llDistributionTabs.addView(tabView, lp);
                bindDistributionTab(tabView, distribution.get(i));
            }
            // Placed after all tabs are added, and showArrow posts the move until they are
            // measured.
            showArrow(index);
        } else {
            // 配送方式无变化, 仅刷新状态
            refreshDistributionTabs(distribution);
        }
    }

    /**
     * Focus listener of the pickup name field. On leaving the field, moves the cursor to the start
     * so long names show their beginning.
     */
    private void onRemarkFocus(View v, boolean hasFocus) {
        if (!hasFocus) {
            binding.layoutDistribution.etPickupName.setSelection(0);
        }
    }

    /**
     * Rebuilds all product rows from the entity. Each group gets a header with an optional rush
     * countdown and a price, then each product with its year package, actions, services and tips.
     * A divider follows each product, and the trade-in subsidy line follows the group's last
     * product. The countdown timer restarts at the end.
     */
    private void renderProducts(CartConfirmOrderEntity confirmOrderEntity) {
        // Clears everything first, so calling this again after a stock reload does not duplicate
        // rows.
        binding.llProductContainer.removeAllViews();
        List<OrderProductBean> data = confirmOrderEntity.getProduct();
        if (data == null || data.isEmpty()) {
            return;
        }
        // 是否有旧机
        boolean isHasOldMachine = false;
        // One old machine anywhere in the order makes phone products get a "new machine" badge.
        for (OrderProductBean item : data) {
            if (item.isHasOldMachine()) {
                isHasOldMachine = true;
                break;
            }
        }
        //商品信息
        rushCountdownViews.clear();
        // The stock views are collected again as rows are created, so onStockLoaded can match them
        // by id.
        stockTextViews.clear();
        for (OrderProductBean item : data) {
            View productLayoutView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_cart_confirm_product, binding.llProductContainer, false);
            LinearLayout orderDetailLayout = productLayoutView.findViewById(R.id.ll_product_list);
            // Group header only for grouped items; its price depends on the mode.
            if (item.isIsGroup()) {
                View topView = View.inflate(mContext, R.layout.cart_laytou_group_top, null);
                OrderProductBean.GroupTypeBean groupType = item.getGroupType();
                TextView tvGroupTitle = topView.findViewById(R.id.tv_group_title);
                LinearLayout llRushCountDown = topView.findViewById(R.id.llRushCountDown);
                TextView tvContent = topView.findViewById(R.id.tv_group_conent);
                // Seconds remaining above zero shows the countdown and replaces the description.
                if (groupType.getRushResidueSeconds() > 0) {
                    tvGroupTitle.setVisibility(View.VISIBLE);
                    tvContent.setText("距结束还剩");
                    llRushCountDown.setVisibility(View.VISIBLE);
                    // The tag holds milliseconds, and updateRushCountdown counts it down.
                    llRushCountDown.setTag(Long.valueOf(groupType.getRushResidueSeconds() * 1000L));
                    rushCountdownViews.put(item.getId(), llRushCountDown);
                } else {
                    llRushCountDown.setVisibility(View.INVISIBLE);
                    tvContent.setText(groupType.getDescription());
                }
                if (!EmptyCheckKt.isEmpty(groupType.getTitle())) {
                    tvGroupTitle.setVisibility(View.VISIBLE);
                    tvGroupTitle.setText(groupType.getTitle());
                } else {
                    tvGroupTitle.setVisibility(View.GONE);
                }
                TextView tvGroupPrice = topView.findViewById(R.id.tvGroupPrice);
                // Deposit mode shows the group's deposit; getDepositReservationPrice must parse as
                // a double here.
                if (isDepositMode()) {
                    // Double.parseDouble throws on null or non-numeric text.
                    double depositPrice = Double.parseDouble(item.getDepositReservationPrice());
                    if (depositPrice > 0f) {
                        tvGroupPrice.setVisibility(View.VISIBLE);
                        String price = "¥" + AppSwitchUtil.formatMoney(item.getDepositReservationPrice());
                        Spannable spanRtn = new SpannableString(price);
                        // Everything after "¥" is 18 dp, and the whole price is bold and red.
                        spanRtn.setSpan(new AbsoluteSizeSpan(18, true),
                                1, price.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        spanRtn.setSpan(new StyleSpan(Typeface.BOLD), 0, price.length(),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        spanRtn.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.es_red1)), 0, price.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvGroupPrice.setText(spanRtn);
                    } else {
                        tvGroupPrice.setVisibility(View.GONE);
                    }
                } else if ("TRADE_IN_THE_OLD".equals(groupType.getCartGroupType()) || groupType.getRushResidueSeconds() > 0) {
                    // Trade-in groups and rush groups show no group price.
                    tvGroupPrice.setVisibility(View.GONE);
                } else if (Double.parseDouble(item.getTotalPrice()) > 0) {
                    tvGroupPrice.setVisibility(View.VISIBLE);
                    // Example: total "199" and economize "20" give "¥199.00 省¥20.00" if
                    // formatMoney uses two decimals; the span ends before the " 省" suffix.
                    String economize = "";
                    if (AppSwitchUtil.toDoubleSafe(item.getEconomize()) > 0) {
                        economize = " 省¥" + AppSwitchUtil.formatMoney(item.getEconomize());
                    }
                    String price = "¥" + AppSwitchUtil.formatMoney(item.getTotalPrice()) + economize;
                    Spannable spanRtn = new SpannableString(price);
                    // price.length() - economize.length() marks where the bold red part ends, so
                    // the saving text stays plain.
                    spanRtn.setSpan(new AbsoluteSizeSpan(18, true),
                            1, price.length() - economize.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    spanRtn.setSpan(new StyleSpan(Typeface.BOLD), 0, price.length() - economize.length(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    spanRtn.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.es_red1)), 0, price.length() - economize.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvGroupPrice.setText(spanRtn);
                } else {
                    tvGroupPrice.setVisibility(View.GONE);
                }
                orderDetailLayout.addView(topView);
                orderDetailLayout.addView(createTopLine());
            }
            // i counts products from 1, so the last one can be detected.
            List<OrderProductBean.ProductBean> product = item.getProduct();
            // Each product is followed by a divider; the last one may also carry the trade-in
            // subsidy line.
            int i = 1;
            for (OrderProductBean.ProductBean productBean : product) {
                orderDetailLayout.addView(createProductView(productBean, isHasOldMachine));
                // Year-package rows are added only when the product has a positive year-package
                // basket id.
                if (hasYearPackage(productBean)) {
                    YearPackageHelper yearPackageHelper = new YearPackageHelper(this, orderDetailLayout, productBean.getYearPackageInCart());
                    yearPackageHelper.bind();
                    yearPackageHelper.setOnUseChangeListener(useYearPackage -> onYearPackageChanged(productBean, data, useYearPackage));
                }
                // Action helper for the product; its change callback reaches onOrderChanged.
                new ProductActionHelper(this, orderDetailLayout, productBean, () -> onProductActionChanged()).attach();
                // Adds the chosen and available service rows under the product.
                CommodityServiceWidget.Companion.addServiceViews(orderDetailLayout, productBean.getServiceSelected(), String.valueOf(productBean.getBasketId()), productBean.getSourceType(), bizType, productBean.getService(), productBean.getSourceType(), this);

                // 底部文字提示
                if (!TextUtils.isEmpty(productBean.getBottomTips())) {
                    LayoutOrderBottomTipBinding p = LayoutOrderBottomTipBinding.inflate(LayoutInflater.from(context));
                    p.tvBottomTip.setText(productBean.getBottomTips());
                    orderDetailLayout.addView(p.getRoot());
                }
                // The last product of the group gets a divider plus, when set and positive, the
                // trade-in subsidy line with a help button.
                if (i == product.size()) {
                    orderDetailLayout.addView(createTopLine());
                    // The subsidy line needs a title and a subsidy above zero.
                    if (confirmOrderEntity.getTradeIn() != null && !EmptyCheckKt.isEmpty(confirmOrderEntity.getTradeIn().getTitle())
                            && confirmOrderEntity.getTradeIn().getSubsidyMoney() > 0) {
                        View oldMachineView = LayoutInflater.from(context).inflate(R.layout.view_oldmachine_subsidy, null);
                        TextView titleTV = oldMachineView.findViewById(R.id.vos_title);
                        TextView subsidyTV = oldMachineView.findViewById(R.id.vos_price);
                        titleTV.setText(confirmOrderEntity.getTradeIn().getTitle());
                        subsidyTV.setText("¥" + AppSwitchUtil.formatMoney(confirmOrderEntity.getTradeIn().getSubsidyMoney() + ""));
                        oldMachineView.findViewById(R.id.vos_help).setOnClickListener((v) -> {
                            showTradeInExplain(confirmOrderEntity, v);
                        });
                        orderDetailLayout.addView(oldMachineView);
                    }
                } else {
                    orderDetailLayout.addView(createTopLine());
                }
                i++;
            }
            binding.llProductContainer.addView(productLayoutView);
        }
        // Runs after the rows are built, so the countdown tick finds attached views.
        startRushTimer();
    }

    /**
     * True when the product has year-package data with a basket id above 0.
     */
    private boolean hasYearPackage(OrderProductBean.ProductBean productBean) {
        return productBean != null && productBean.getYearPackageInCart() != null && productBean.getYearPackageInCart().getBasketId() > 0;
    }

    /**
     * Shows the clear button only while the staff-id field has text and focus.
     */
    private void onSearchFocus(View view, boolean isFocus) {
        binding.ivClearCh999Id.setVisibility(binding.etCh999Id.getText().length() > 0 && binding.etCh999Id.hasFocus() ? View.VISIBLE : View.GONE);
    }

    /**
     * Binds the quick-pickup row. When the stock does not allow it, the flag is cleared, the
     * listener removed and the row hidden. Otherwise the switch is set to the stored flag before
     * the new listener is attached.
     */
    private void bindQuickPickup(StockStateTimeData.StreetPickUpInfo pickUpInfo) {
        // A missing or false canShow hides the feature and clears the stored choice.
        if (pickUpInfo == null || pickUpInfo.getCanShow() == null || !pickUpInfo.getCanShow()) {
            selectQuickPickUp = false;
            binding.sbQuickPickup.setOnCheckedChangeListener(null);
            binding.llQuickPickup.setVisibility(View.GONE);
            return;
        }
        // Setting the state before attaching the new listener keeps this sync from reaching the
        // new handler.
        binding.sbQuickPickup.setChecked(selectQuickPickUp);
        // The listener captures this pickUpInfo, so its confirm dialog uses the latest stock data.
        binding.sbQuickPickup.setOnCheckedChangeListener((buttonView, isChecked) -> onQuickPickupChanged(pickUpInfo, buttonView, isChecked));
        binding.llQuickPickup.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(pickUpInfo.getIcon(), binding.ivQuickPickupIcon);
        binding.tvQuickPickupTitle.setText(pickUpInfo.getTitle());
        binding.tvQuickPickupDesc.setText(pickUpInfo.getText());
    }

    /**
     * Debounced text change; the clear button follows the text length and focus.
     */
    private void onSearchTextChanged(CharSequence text) {
        binding.ivClearCh999Id.setVisibility(text.length() > 0 && binding.etCh999Id.hasFocus() ? View.VISIBLE : View.GONE);
    }

    /**
     * Despite its name, this sets the home appointment section's visibility. It is hidden on the
     * first call and whenever the mode is not door delivery, show is false or the stock's express
     * is missing or not displayed. firstLoad clears only once the section is visible.
     */
    private void updateTradeInVisibility(boolean show) {
        // While firstLoad is true this always hides the section, so it first becomes visible
        // through onStockLoaded, which sets it directly.
        binding.layoutDistribution.layoutAppointTime.getRoot().setVisibility((firstLoad ||
                distributionType != TYPE_DOOR_DELIVERY || !show || stockState == null ||
                stockState.getExpress() == null || !stockState.getExpress().isDisplay()) ? View.GONE : View.VISIBLE);
        // Once it is visible, later calls may show it too.
        if (binding.layoutDistribution.layoutAppointTime.getRoot().getVisibility() == View.VISIBLE) {
            firstLoad = false;
        }
    }

    /**
     * Swallows errors from the search text stream so the subscription does not crash the page.
     */
    private static void onErrorIgnored(Throwable error) {
    }

    /**
     * Inflates one product row: image, save-money tag, name with an optional badge, price, struck
     * original price, count, stock status, seven-day text, and sale, gift and packing sub-rows.
     * The stock views are registered in stockTextViews and stockLayouts for onStockLoaded.
     */
    private View createProductView(OrderProductBean.ProductBean product, boolean isHasOldMachine) {
        ViewGroup layoutView = (ViewGroup) View.inflate(mContext, R.layout.cart_porduct_info_layout, null);
        ViewGroup rootLayout = layoutView.findViewById(R.id.ll_root);
        ImageView imgLogo = rootLayout.findViewById(R.id.img_prodcut);
        TextView tvStockState = rootLayout.findViewById(R.id.tv_stock_state);
        TextView tvName = rootLayout.findViewById(R.id.tv_name);
        TextView tvPrice = rootLayout.findViewById(R.id.tv_price);
        TextView tvPriceOrigin = rootLayout.findViewById(R.id.tv_economize);
        TextView tvCount = rootLayout.findViewById(R.id.tv_product_count);
        TextView ollMachineHint = rootLayout.findViewById(R.id.tv_oldMachine_hint);
        TextView tvSevenDay = rootLayout.findViewById(R.id.tv_sevenday);
        LinearLayout llSaveMoney = rootLayout.findViewById(R.id.llSaveMoney);
        TextView tvSaveMoneyLeft = rootLayout.findViewById(R.id.tvSaveMoneyLeft);
        TextView tvSaveMoneyRight = rootLayout.findViewById(R.id.tvSaveMoneyRight);
        //商品图
        ImageLoader.loadImageWithDefault(product.getImagePath(), imgLogo, R.mipmap.default_log);

        // The save-money tag shows only when both prefix and text are non-empty.
        OrderProductBean.ProductBean.SaveMoneyTagBean saveMoneyTagBean = product.getSaveMoneyTag();
        if (saveMoneyTagBean != null && !EmptyCheckKt.isEmpty(saveMoneyTagBean.getPrefix()) && !EmptyCheckKt.isEmpty(saveMoneyTagBean.getText())) {
            llSaveMoney.setVisibility(View.VISIBLE);
            tvSaveMoneyLeft.setText(saveMoneyTagBean.getPrefix());
            tvSaveMoneyRight.setText(saveMoneyTagBean.getText());
        } else {
            llSaveMoney.setVisibility(View.GONE);
        }
        OrderProductBean.ProductBean.SevenDaysReturnBean sevenDaysReturnBean = product.getSevenDaysReturn();
        ThemeUtils.setForceDarkAllowedCompat(tvName);
        tvName.setTextColor(ContextCompat.getColor(context, R.color.c_333333_day_night));
        // 商品名
        if (product.isIsOldMachine()) {
            //旧机抵扣
            SpannableString oldMachineNameSpan = new SpannableString("旧机抵扣" + product.getName());
            // The four-character old-machine prefix is 11 dp on a green rounded background.
            oldMachineNameSpan.setSpan(new AbsoluteSizeSpan(11, true), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            oldMachineNameSpan.setSpan(
                    new RoundBackgroundSpan(context, Color.parseColor("#47E0AD"), Color.parseColor("#2AC57F"), Color.WHITE),
                    0, 4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvName.setText(oldMachineNameSpan);

        } else if (isHasOldMachine && product.isMobile()) {
            //新机
            SpannableString iphoneSpan = new SpannableString("新机" + product.getName());
            // The two-character new-machine prefix is 11 dp on an orange-red rounded background.
            iphoneSpan.setSpan(new AbsoluteSizeSpan(11, true), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            iphoneSpan.setSpan(
                    new RoundBackgroundSpan(context, Color.parseColor("#FF6404"), Color.parseColor("#F21C1C"), Color.WHITE),
                    0, 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvName.setText(iphoneSpan);
        } else if (product.getSourceTypeTag() != null && !EmptyCheckKt.isEmpty(product.getSourceTypeTag().getText())) {
            //来源标签
            OrderProductBean.ProductBean.SourceTypeTagBean tagBean = product.getSourceTypeTag();
            // Source tag: its text prefixes the name with the server's colors, or the orange-red
            // and white defaults.
            String tagText = tagBean.getText();
            SpannableString tagSpan = new SpannableString(tagText + product.getName());
            int stratIndex = tagText.length();
            int color1 = AppSwitchUtil.parseColorOrDefault(tagBean.getBgStartColor(), Color.parseColor("#FF6404"));
            int color2 = AppSwitchUtil.parseColorOrDefault(tagBean.getBgEndColor(), Color.parseColor("#F21C1C"));
            int textColor = AppSwitchUtil.parseColorOrDefault(tagBean.getTextColor(), Color.WHITE);
            tagSpan.setSpan(new RoundBackgroundSpan(context, color1, color2, textColor), 0, stratIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvName.setText(tagSpan);
        } else {
            tvName.setText(product.getName());
        }

        //价格
        if (AppSwitchUtil.isValidNumber(product.getPrice())) {
            // A price that passes isValidNumber gets a sized "¥" prefix.
            tvPrice.setText(TextEllipsisKt.applySizeSpan("¥" + AppSwitchUtil.formatPriceText(product.getPrice()), 12));
        } else {
            // Otherwise the formatted text is shown, negative-styled for old machines and red for
            // everything else.
            String priceText = AppSwitchUtil.formatMoney(product.getPrice());
            //旧机抵扣
            if (product.isIsOldMachine()) {
                // Old machines show "-¥" plus the price and the old-machine hint.
                tvPrice.setTextColor(getResources().getColor(R.color.es_b));
                tvPrice.setText("-¥" + priceText);
                ollMachineHint.setVisibility(View.VISIBLE);
            } else {
                tvPrice.setTextColor(getResources().getColor(R.color.es_red1));
                tvPrice.setText(TextEllipsisKt.applySizeSpan("¥" + priceText, 12));
                ollMachineHint.setVisibility(View.GONE);
            }
        }
        //划线价
        if (AppSwitchUtil.toDoubleSafe(product.getOriginalPrice()) > AppSwitchUtil.toDoubleSafe(product.getPrice())) {
            // The original price shows struck through only when it exceeds the current price; the
            // server's text replaces it when present.
            tvPriceOrigin.setVisibility(View.VISIBLE);
            // Adds the strike-through flag to the existing paint flags without dropping any.
            tvPriceOrigin.getPaint().setFlags(tvPriceOrigin.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            String originText = "¥" + AppSwitchUtil.formatMoney(product.getOriginalPrice());
            // The server's own original-price text overrides the formatted number.
            if (!TextUtils.isEmpty(product.getOriginalPriceText())) {
                originText = product.getOriginalPriceText();
            }

            tvPriceOrigin.setText(originText);
        } else {
            tvPriceOrigin.setVisibility(View.INVISIBLE);
        }
        //数量
        tvCount.setText("x" + product.getCount());
        // 库存状态
        if (product.isIsOldMachine()) {
            // Old machines have no stock status, but the view is still collected below.
            tvStockState.setVisibility(View.GONE);
        }
        // Each status view is collected, including hidden ones; onStockLoaded shows only those
        // whose Integer tag matches a stock entry.
        stockTextViews.add(tvStockState);
        LinearLayout llStockText = rootLayout.findViewById(R.id.ll_product_stock);
        // 0 or below means the product has no stock entry to match.
        int stockStateAssociatedId = product.getStockStateAssociatedId();
        // A restricted-purchase tip takes over the stock text area, and its id is removed from
        // stockLayouts so onStockLoaded will not overwrite it.
        if (!TextUtils.isEmpty(product.getRestrictedPurchaseTip())) {
            // Only positive ids were put in the map.
            if (stockStateAssociatedId > 0) {
                stockLayouts.remove(stockStateAssociatedId);
            }
            llStockText.setVisibility(View.VISIBLE);
            TextView label = llStockText.findViewById(R.id.tv_product_stock_label);
            TextView content = llStockText.findViewById(R.id.tv_product_stock_content);
            label.setVisibility(View.GONE);
            content.setText(product.getRestrictedPurchaseTip());
        } else if (stockStateAssociatedId > 0) {
            // The Integer tag lets onStockLoaded match this view to a stock entry.
            tvStockState.setTag(stockStateAssociatedId);
            stockLayouts.put(stockStateAssociatedId, llStockText);
        }

        //七天退
        if (EmptyCheckKt.isEmpty(sevenDaysReturnBean.getText())) {
            // getSevenDaysReturn() must be non-null for every product, since its text is read
            // without a check.
            tvSevenDay.setVisibility(View.GONE);
        } else {
            tvSevenDay.setText(sevenDaysReturnBean.getText());
            tvSevenDay.setVisibility(View.VISIBLE);
        }
        // Sale text adds a "[特价]" sub-row without price or count.
        if (!EmptyCheckKt.isEmpty(product.getSaleText())) {
            ServiceItemHolder itemHolder = createServiceItemHolder();
            itemHolder.tvTag.setVisibility(View.VISIBLE);
            itemHolder.tvTag.setText("[特价]");
            itemHolder.tvName.setText(product.getSaleText());
            itemHolder.tvPrice.setVisibility(View.GONE);
            itemHolder.tvCount.setVisibility(View.GONE);
            rootLayout.addView(itemHolder.view);
        }
        // Gifts: only the first row gets the "[赠品]" tag, and each shows a count but no price.
        List<OrderProductBean.ProductBean.GiftBean> gift = product.getGift();
        if (gift != null && !gift.isEmpty()) {
            // flag is 1 until the first row has taken the tag.
            int flag = 1;
            for (OrderProductBean.ProductBean.GiftBean item : gift) {
                ServiceItemHolder itemHolder = createServiceItemHolder();
                // Later rows keep their tag view hidden, as inflated.
                if (flag == 1) {
                    itemHolder.tvTag.setVisibility(View.VISIBLE);
                    itemHolder.tvTag.setText("[赠品]");
                    flag = 0;
                }
                itemHolder.tvName.setText(item.getName());
                itemHolder.tvCount.setText("x" + item.getCount());
                itemHolder.tvPrice.setVisibility(View.GONE);
                rootLayout.addView(itemHolder.view);
            }
        }
        // Packaging: only bought items are listed, each as x1 with its price; the first gets
        // "[包装]".
        List<OrderProductBean.ProductBean.PackingBean> packing = product.getPacking();
        if (packing != null && !packing.isEmpty()) {
            int flag = 1;
            for (OrderProductBean.ProductBean.PackingBean item : packing) {
                // Unbought packaging is skipped and does not use up the tag.
                if (item.isIsBought()) {
                    ServiceItemHolder itemHolder = createServiceItemHolder();
                    if (flag == 1) {
                        itemHolder.tvTag.setVisibility(View.VISIBLE);
                        itemHolder.tvTag.setText("[包装]");
                        flag = 0;
                    }
                    itemHolder.tvName.setText(item.getName());
                    itemHolder.tvCount.setText("x1");
                    itemHolder.tvPrice.setVisibility(View.VISIBLE);
                    itemHolder.tvPrice.setText("¥" + item.getPrice());
                    rootLayout.addView(itemHolder.view);
                }
            }
        }
        return layoutView;
    }

    /**
     * Clears the staff-id field; the debounced listener then hides the clear button.
     */
    private void onClearSearchPlaceholder(View view) {
        binding.etCh999Id.setText("");
    }

    /**
     * Binds the street-pickup row. When the stock does not allow it, the flag is cleared, the
     * listener removed and the row hidden. Otherwise the switch is restored, a click tracker and a
     * state listener are attached, and icon, title and text are filled.
     */
    private void bindStreetPickup(StockStateTimeData.StreetPickUpInfo streetPickUpInfo) {
        // A missing or false canShow means the choice is dropped.
        if (streetPickUpInfo == null || streetPickUpInfo.getCanShow() == null || !streetPickUpInfo.getCanShow()) {
            selectStreetPickUp = false;
            binding.sbStreetPickup.setOnCheckedChangeListener(null);
            binding.llStreetPickup.setVisibility(View.GONE);
            return;
        }

        // Set before the listeners are attached below.
        binding.sbStreetPickup.setChecked(selectStreetPickUp);
        binding.sbStreetPickup.setOnClickListener(this::onStreetPickupClick);
        binding.sbStreetPickup.setOnCheckedChangeListener(this::onStreetPickupChecked);
        binding.llStreetPickup.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(streetPickUpInfo.getIcon(), binding.ivStreetPickupIcon);
        binding.tvStreetPickupTitle.setText(streetPickUpInfo.getTitle());
        binding.tvStreetPickupDesc.setText(streetPickUpInfo.getText());
    }

    /**
     * Shows the chosen balance deduction in bold, or, at zero, the total balance in the title with
     * empty text. Stores the amount as the tag and recomputes the payment. The zero branch
     * requires orderEntity's balance to be non-null.
     */
    public void updateBalance(double balance) {
        // Any positive amount counts as in use; zero or less shows the total instead.
        if (balance > 0) {
            binding.tvBalanceTitle.setText("余额");
            binding.tvBalancePrice.setText(String.format(getString(R.string.count_product_yekj), AppSwitchUtil.formatMoney(balance + "")));
            binding.tvBalancePrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            binding.tvBalanceTitle.setText("余额(共 ¥" + AppSwitchUtil.formatMoney(String.valueOf(orderEntity.getBalance().getTotal())) + ")");
            binding.tvBalancePrice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            binding.tvBalancePrice.setText("");
        }
        // This Double is read by refreshPayment and sent as both balance and verify on commit.
        binding.tvBalancePrice.setTag(balance);
        refreshPayment();
    }

    /**
     * Shows the freight row. A positive freight shows the amount; zero shows the stock's free-fee
     * text when present; otherwise the row hides. The title gets the used-up note in parentheses,
     * the tag is set, the original and reduction rows are updated, and the payment is recomputed.
     */
    public void updateFreight(double freight, double originFreight, double freightReduce) {
        // Zero freight with a free-fee text still shows the row, with that text in place of an
        // amount.
        if (freight > 0) {
            llYunfeiPrice.setVisibility(View.VISIBLE);
            yunfeiPrice.setText(String.format(getString(R.string.count_product_yf),
                    AppSwitchUtil.formatMoney(freight + "")));
        } else if (stockState != null && stockState.getExpressFee() != null
                && !TextUtils.isEmpty(stockState.getExpressFee().getFreeFeeText())) {
            yunfeiPrice.setText(stockState.getExpressFee().getFreeFeeText());
            llYunfeiPrice.setVisibility(View.VISIBLE);
        } else {
            llYunfeiPrice.setVisibility(View.GONE);
        }
        // Example: used-up text "X" gives the title "运费(X)".
        StringBuilder text = new StringBuilder("运费");
        if (stockState != null && stockState.getExpressFee() != null && !TextUtils.isEmpty(stockState.getExpressFee().getFreeFeeUsedUpText())) {
            text.append("(");
            text.append(stockState.getExpressFee().getFreeFeeUsedUpText());
            text.append(")");
        }
        binding.tvFreightTitle.setText(text);
        // refreshPayment adds this tag to the payable total.
        yunfeiPrice.setTag(freight);
        // The original and reduction rows are separate from the main freight row.
        updateOriginalFreight(originFreight, freightReduce);
        refreshPayment();
    }

    /**
     * Shows the original fee and the reduction only when both are positive; otherwise both rows
     * hide.
     */
    public void updateOriginalFreight(double originFreight, double freightReduce) {
        // A reduction without an original fee, or the other way round, shows neither.
        if (originFreight > 0 && freightReduce > 0) {
            llYunfeiOriginPrice.setVisibility(View.VISIBLE);
            llYunfeiPriceReduce.setVisibility(View.VISIBLE);
            yunfeiOriginPrice.setText(String.format(getString(R.string.count_product_yf),
                    AppSwitchUtil.formatMoney(originFreight + "")));
            yunfeiPriceReduce.setText("-" + String.format(getString(R.string.count_product_yf),
                    AppSwitchUtil.formatMoney(freightReduce + "")));
        } else {
            llYunfeiOriginPrice.setVisibility(View.GONE);
            llYunfeiPriceReduce.setVisibility(View.GONE);
        }
    }

    /**
     * Coupon picker result. It stores the codes and reloads the list. It caps the price at what
     * the goods can cover, optionally drops points, marks the chosen coupons as used in
     * orderEntity, and shows the amount. Example: goods 50 and coupon 80 are capped to 50.
     */
    @Override
    public void onCouponSelected(double couponPrices, @Nullable String useCouponIds, boolean clearPointCoupon) {
        // A null code list is stored in couponCodes but becomes "" in the tag.
        couponCodes = useCouponIds;
        binding.vCouponCode.setTag(useCouponIds == null ? "" : useCouponIds);
        reloadCouponList(couponCodes, "" + distributionType, storeId, addressId);
        // Working copy that may be capped below.
        double price = couponPrices;
        // Caps apply only to a positive amount.
        if (price > 0) {
            double productInfoAmounts = productTotalPrice;
            // A negative total comes from trade-in; adding oldMachinePrice back gives the
            // new-goods value. Example: -300 + 500 = 200, so a coupon of 250 is capped to 200.
            if (productInfoAmounts < 0) {
                productInfoAmounts += oldMachinePrice;
                if (productInfoAmounts - price < 0) {
                    price = productInfoAmounts;
                }
            } else if (productInfoAmounts - price < 0) {
                price = productInfoAmounts;
            }
            // The picker reports that this coupon cannot stack with points, so points are reset
            // through the money-use path.
            if (clearPointCoupon) {
                onMoneyUseChanged(0, 0.0, 0, CartConfirmMoneyUseFragment.MoneyType.TYPE_INTEGRAL.getValue(), false);
            }
        }
        // An empty code list means every coupon ends up unused.
        String[] couponTags;
        if (!EmptyCheckKt.isEmpty(useCouponIds)) {
            couponTags = useCouponIds.split(",");
        } else {
            couponTags = new String[0];
        }
        // Each coupon is first marked unused and then re-marked if its code is in the list;
        // requires orderEntity and its coupon data.
        for (CouponBean.ListBean bean : orderEntity.getCoupon().getAllList()) {
            // Resets all coupons before matching, so only the new selection remains.
            if (bean.isUse()) {
                bean.setUse(false);
            }
            // An exact code match marks the coupon used; duplicate codes change nothing.
            for (String couponId : couponTags) {
                if (couponId.equals(bean.getCode())) {
                    bean.setUse(true);
                    break;
                }
            }
        }
        // Shows the capped amount and recomputes the payment.
        updateCouponDiscount(price);
    }

    /**
     * Writes the coupon amount. Positive amounts show bold and dark. Zero clears any used marks
     * when coupons exist and sets the hint through updateCouponHint. The tag, the discount summary
     * and the payment follow.
     */
    public void updateCouponDiscount(double coupon) {
        // Current points for the hint and summary; a missing tag counts as 0.
        double integral = binding.tvIntegralPrice.getTag() != null ? (double) binding.tvIntegralPrice.getTag() : 0.0;
        if (coupon > 0) {
            binding.tvCouponPrice.setTypeface(Typeface.DEFAULT_BOLD);
            binding.tvCouponPrice.setTextColor(ContextCompat.getColor(context, R.color.font_dark));
            binding.tvCouponPrice.setText(String.format(getString(R.string.count_product_yhm), AppSwitchUtil.formatMoney(coupon + "")));
        } else {
            // With coupons available, a zero amount means none are in use.
            if (tradeInCouponCount > 0) {
                // 不使用优惠券
                for (CouponBean.ListBean item : orderEntity.getCoupon().getAllList()) {
                    // The loop runs over all coupons, so orderEntity's coupon data must be set.
                    if (item.isUse()) {
                        item.setUse(false);
                    }
                }
            }
            // The hint reads tradeInCouponCount, so updateCoupon sets that count before calling
            // here.
            updateCouponHint(coupon, integral);
        }
        // Set after the hint, so updateCouponHint still sees the previous tag.
        binding.tvCouponPrice.setTag(coupon);
        updateDiscountHint(coupon, integral);
        refreshPayment();
    }

    /**
     * Builds the order to submit from the current state. For pickup it uses the store, contact
     * fields and shop time; for delivery the address and arrival time. It adds payment, remark,
     * staff id, share code, points, coin, balance, coupons, delivery flags, trade-in, year
     * packages and the subsidy choice. The invoice fields are added when the government coupon
     * invoice applies.
     */
    public CommitOrderEntity buildCommitEntity() {
        CommitOrderEntity entity = new CommitOrderEntity();
        // Anything other than pickup is sent as door delivery.
        if (distributionType == TYPE_STORE_PICKUP) {
            entity.distribution = "" + TYPE_STORE_PICKUP;
            if (selectedStore != null) {
                // A store id of 0 is sent as null.
                entity.store = selectedStore.getId() != 0 ? "" + selectedStore.getId() : null;
            }
            entity.appointToShopPhone = binding.layoutDistribution.etPickupPhone.getText().toString();
            entity.appointToShopName = binding.layoutDistribution.etPickupName.getText().toString();
            entity.appointToShopTime = appointToShopTime;
        } else {
            entity.distribution = "" + TYPE_DOOR_DELIVERY;
            if (selectedAddress != null) {
                entity.address = "" + selectedAddress.getId();
            }
            entity.appointArriveTime = appointArriveTime;
        }
        entity.pay = orderHelper.getPayType();
        entity.backup = remark;
        // A "live-" launch source adds the live id to the remark. Example: "live-88" and remark
        // "hi" give "hi 88-直播"; an empty remark gives "88-直播".
        String from = getIntent().getStringExtra("from");
        // Only sources containing "live-" take this path.
        if (!EmptyCheckKt.isEmpty(from) && from.contains("live-")) {
            String liveId = from.replace("live-", "");
            if (!EmptyCheckKt.isEmpty(liveId)) {
                // The space separator appears only when a remark already exists.
                entity.backup = (!EmptyCheckKt.isEmpty(entity.backup) ? entity.backup + " " : "") + liveId + "-直播";
            }
        }
        entity.ch999_id = binding.etCh999Id.getText().toString();
        entity.shareCode = binding.etShareCode.getText().toString();
        // The split-order flag is always 0 here.
        entity.splitOrder = 0;
        double useIntegral;
        // The ivIntegralArrow tag above 0 means the user switched points on.
        if ((binding.ivIntegralArrow.getTag() != null ? (int) binding.ivIntegralArrow.getTag() : 0) > 0) {
            useIntegral = 1.0;
        } else {
            useIntegral = 0.0;
        }
        entity.integral = useIntegral;
        if (useIntegral > 0) {
            IntegralBean integral = orderEntity.getIntegral();
            if (integral.getAutoUse()) {
                // Auto-use sends the server's use amount.
                entity.integralUse = (int) integral.getUse();
            } else if (integral.getEnableItems() != null && integral.getEnableItems().size() >= 2) {
                // With two or more options, the chosen index tag selects the point count; the tag
                // must hold an Integer.
                entity.integralUse = integral.getEnableItems().get((Integer) binding.llJfdyPric.getTag());
            } else {
                // Otherwise the full usable amount is sent.
                entity.integralUse = (int) integral.getEnable();
            }
        } else {
            entity.integralUse = 0;
        }
        // The Double tags are sent as strings, for example 0.0 becomes "0.0".
        entity.jiujiCorn = binding.tvJiujiCoinPrice.getTag().toString();
        entity.balance = binding.tvBalancePrice.getTag().toString();
        // verify carries the same balance text as balance.
        entity.verify = binding.tvBalancePrice.getTag().toString();
        if (stockState != null) {
            entity.stockPosition = stockState.getStockPosition();
        }
        // The coupon tag is "" when no coupon is in use.
        entity.coupon = binding.vCouponCode.getTag().toString();
        entity.selectFastSend = selectFastSend;
        entity.selectExpedited = selectExpedited;
        if (stockState != null && stockState.getExpressFee() != null
                && !EmptyCheckKt.isEmpty(stockState.getExpressFee().getActualFee())) {
            entity.actualFee = stockState.getExpressFee().getActualFee();
        }
        entity.useMemberInterest = useMemberInterest;
        entity.selectStreetPickUp = selectStreetPickUp;
        entity.selectQuickPickUp = selectQuickPickUp ? 1 : 0;
        entity.selectTradeInTheOld = tradeInReduceType;
        entity.notUseHalfPriceIds = orderHelper.getNotUseHalfPriceIds();
        // Basket ids of products with an active year package.
        entity.setBasketIds(yearPackageBasketIds);
        entity.useStateSubsidy = orderHelper.isUseStateSubsidy();
        // Invoice fields are added only when the invoice section applies.
        if (stockState != null && stockState.getGovernmentCouponInfo() != null
                && stockState.getGovernmentCouponInfo().showGovernmentCouponInvoice()) {
            governmentCouponHelper.fillCommitOrder(entity);
        }
        return entity;
    }

    /**
     * Returns the basket ids with an active year package. When checkNoUse is false it first turns
     * on each year package that can be used and has been used before.
     */
    protected String getYearPackageBasketIds(List<OrderProductBean> data, boolean checkNoUse) {
        // Turning on first makes the initial load start with usable packages active.
        if (!checkNoUse) {
            markYearPackageUsed(data);
        }
        return getBasketIds(data);
    }

    /**
     * Asks for the pay password and submits with it. The dialog and its listener are created on
     * first use; forgetting the password opens the reset page with flag 2.
     */
    @SuppressLint("NewApi")
    public void showPayPasswordDialog(final CommitOrderEntity order) {
        // Created once, so later calls only show it again.
        if (payPasswordDialog == null) {
            payPasswordDialog = new PayPasswordDialog(mContext);
            payPasswordDialog.create();
            // The listener is set once and keeps the order object from the first call.
            payPasswordDialog.setListener(new PayPasswordDialog.Listener() {
                @Override
                public void onForgetPassword() {
                    Bundle bundle = new Bundle();
                    bundle.putInt("flag", 2);
                    // Flag 2 is passed as-is to the pay-password page.
                    new Router.Builder().bundle(bundle).build("payPassword").create(context).go();
                }

                @Override
                public void onPasswordInput(String password) {
                    // The password is written into the order and also passed separately to the
                    // presenter.
                    order.payPwd = password;
                    presenter.submitOrderWithPassword(order, password);
                }
            });
        }
        payPasswordDialog.show();
    }

    /**
     * Payable total from the last refreshPayment; 0 until the first refresh.
     */
    protected double getPayablePrice() {
        return payablePrice;
    }

    /**
     * Id used to query stores. It reads the tvAddress tag, which bindStore sets to the store id
     * and bindAddress to the address id. When the tag is empty it falls back to the order's
     * default store until the user has picked one, and otherwise returns "".
     */
    public String getStoreId() {
        // The tag was seeded with "" in initViews, so toString() is safe.
        String storeId = binding.layoutDistribution.tvAddress.getTag().toString();
        // Empty means nothing is bound yet; the fallback applies.
        if (TextUtils.isEmpty(storeId)) {
            //选择过门店一次后 不在以商品默认的门店进行查询
            if (orderEntity != null && !storeChanged) {
                // The default store counts only before storeChanged is set.
                StoreBean storeBean = orderEntity.getStore();
                if (storeBean != null) {
                    return "" + storeBean.getId();
                }
            }
            storeId = "";
        }
        return storeId;
    }

    /**
     * Opens the real-name dialog for the government coupon with the current stock data.
     */
    protected void showGovernmentCouponDialog() {
        governmentCouponHelper.showRealNameDialog(stockState);
    }

    /**
     * Comma-separated ppids of all products, old machines included, for tracking. Example: 101 and
     * 102 give "101,102". Requires orderEntity and its products.
     */
    protected String getProductIds() {
        StringBuilder builder = new StringBuilder();
        for (OrderProductBean item : orderEntity.getProduct()) {
            for (OrderProductBean.ProductBean product : item.getProduct()) {
                builder.append(product.getPpid());
                builder.append(",");
            }
        }
        // Removes the trailing comma; an empty order gives "".
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * Tracking key "bizType-source". Example: "daJiang" and "" give "daJiang-".
     */
    protected String getTrackPageKey() {
        return bizType + "-" + source;
    }

    /**
     * Comma-separated basket ids of products whose year package is switched on. Returns "" for
     * null or empty data and skips groups without products.
     */
    protected String getBasketIds(List<OrderProductBean> data) {
        StringBuilder stringBuilder = new StringBuilder();
        if (data == null || data.isEmpty()) {
            return "";
        }
        for (OrderProductBean item : data) {
            List<OrderProductBean.ProductBean> products = item.getProduct();
            if (products == null || products.isEmpty()) {
                continue;
            }
            for (OrderProductBean.ProductBean productBean : products) {
                boolean hasYearPackage = hasYearPackage(productBean);
                // Only packages marked for use count; the separator goes before each id after the
                // first.
                if (productBean.getYearPackageInCart() != null && hasYearPackage && productBean.getYearPackageInCart().isUseYearPackage()) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(productBean.getBasketId());
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Sets the title, an empty right title and back label, a transparent background, and a back
     * handler that closes the page. It must run after initViews, which finds productPriceTitle.
     */
    void initToolbar() {
        binding.toolbar.setMainTitle("确认订单");
        binding.toolbar.setRightTitle("");
        binding.toolbar.setBackTitle("");
        binding.toolbar.setToolbarBackgroud(Color.TRANSPARENT);
        // The right action does nothing and back closes the activity.
        binding.toolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onRightClick() {
            }

            @Override
            public void onBackClick() {
                BaseCartConfirmOrderActivity.this.finish();
            }
        });
        // Deposit mode labels the goods row as the deposit amount.
        productPriceTitle.setText(isDepositMode() ? "订金金额" : "商品总额");
    }

    /**
     * True when the stock holds exactly one group with exactly one product; the store dialog
     * receives it.
     */
    protected boolean isSingleProduct() {
        return stockState != null && stockState.getProduct() != null &&
                stockState.getProduct().size() == 1 &&
                stockState.getProduct().get(0).getProduct() != null &&
                stockState.getProduct().get(0).getProduct().size() == 1;
    }

    /**
     * Creates the shared bottom sheet and the store picker. Picking a store clears the shop
     * appointment when the store differs, binds it, and reloads coupons, the confirmation and
     * stock. It also sets storeChanged, so getStoreId stops falling back to the default store.
     */
    protected void initStoreDialog() {
        // Also gives the dialog field its first value, which buildMemberDiscountDialog relies on.
        dialog = new BottomDialog(mContext);
        // An empty or null areaCode is passed as "".
        storeDialogHelper = new CartChoseStoreDialogHelper(mContext, source, bizType,
                TextUtils.isEmpty(areaCode) ? "" : areaCode,
                cityCode,
                false, "orderConfirm", false,
                new CartChoseStoreDialogHelper.OnStoreChosenListener() {
                    @Override
                    public void onStoreChosen(@NonNull StoreBean storeBean) {
                        Map<String, Object> trackMap = new HashMap<>();
                        trackMap.put("shopId", storeBean.getId());
                        StatisticsTracker.INSTANCE.trackEventWithParams(
                                "confirmTradeChangeStore",
                                getTrackPageKey(),
                                "确认订单页选择门店",
                                false,
                                trackMap
                        );
                        // Compared before bindStore updates storeId; re-picking the same store
                        // keeps the appointment.
                        if (!String.valueOf(storeBean.getId()).equals(storeId)) {
                            clearAppointTime();
                        }
                        // bindStore sets storeId, which the three requests below then send.
                        bindStore(storeBean);
                        // Coupons, the confirmation and stock all depend on the store, so all
                        // three reload.
                        reloadCouponList(couponCodes, "" + distributionType, storeId, addressId);
                        requestConfirmOrder(basketIds != null ? basketIds.toString() : "", distributionType, storeId, addressId);
                        requestStock(true);
                        // Marks that the user has chosen a store, after which getStoreId uses only
                        // the bound tag.
                        if (!storeChanged) {
                            storeChanged = true;
                        }
                    }
                });
    }

    /**
     * Coupon amount that the points picker must treat as replaceable. It is the coupon tag when
     * coupons and points cannot stack and a coupon is in use, and 0 otherwise.
     */
    protected double getPointCouponDeduction() {
        double couponMoney = binding.tvCouponPrice.getTag() != null ? (double) binding.tvCouponPrice.getTag() : 0;
        // With stacking allowed, coupons never block points.
        if (!orderEntity.isPointCouponSuperposition() && couponMoney > 0) {
            return couponMoney;
        }
        return 0d;
    }

    /**
     * True when points are in use and the order does not allow them to stack with coupons.
     */
    protected boolean hasIntegralDeduction() {
        double jiujifen = binding.tvIntegralPrice.getTag() != null ? (double) binding.tvIntegralPrice.getTag() : 0;
        return !orderEntity.isPointCouponSuperposition() && jiujifen > 0;
    }

    /**
     * Result from the money pickers. For points it stores the index and on value, sets the amount
     * at count/100, and either drops coupons or refreshes the coupon hint. For coin and balance it
     * stores the on value and the amount.
     */
    @Override
    public void onMoneyUseChanged(int ci, double count, int mi, int moneyType, boolean isCleanCoupon) {
        // Points: ci is the chosen option index and mi the on value; both go into view tags.
        if (moneyType == CartConfirmMoneyUseFragment.MoneyType.TYPE_INTEGRAL.getValue()) {
            // applyIntegral and buildCommitEntity read this index.
            binding.llJfdyPric.setTag(ci);
            // The ivIntegralArrow tag above 0 means points are on.
            binding.ivIntegralArrow.setTag(mi);
            // count is in points. Example: 500 becomes 5.0.
            double integral = count / 100;
            updateIntegralDisplay(integral);
            // The picker asks to drop coupons only when points are actually used.
            if (isCleanCoupon && count > 0) {
                couponCodes = "";
                binding.vCouponCode.setTag("");
                updateCouponDiscount(0d);
            } else {
                // Without a drop, the coupon row's hint is refreshed to reflect the new points.
                double coupon = binding.tvCouponPrice.getTag() != null ? (double) binding.tvCouponPrice.getTag() : 0.0;
                if (coupon <= 0) {
                    updateCouponHint(coupon, integral);
                }
            }
        } else if (moneyType == CartConfirmMoneyUseFragment.MoneyType.TYPE_JIUJI_COIN.getValue()) {
            // Coin and balance store only the on value; count is already an amount.
            binding.ivJiujiCoinArrow.setTag(mi);
            updateJiujiCoinDisplay(count);
        } else if (moneyType == CartConfirmMoneyUseFragment.MoneyType.TYPE_BALANCE.getValue()) {
            binding.ivBalanceArrow.setTag(mi);
            updateBalance(count);
        }
    }

    /**
     * Computes the payable total from the goods base and every tag: freight minus coupon, points,
     * coin, member, balance, subsidy and trade-in subsidy. It then writes the bottom and final
     * prices and the saved amount, updates the government info, and lets orderHelper refresh.
     */
    public void refreshPayment() {
        double freightTag = (double) yunfeiPrice.getTag();
        double couponTag = (double) binding.tvCouponPrice.getTag();
        double integralTag = (double) binding.tvIntegralPrice.getTag();
        double jiujiCoinTag = (double) binding.tvJiujiCoinPrice.getTag();
        double balanceTag = (double) binding.tvBalancePrice.getTag();
        double memberDiscountTag = (double) binding.tvMemberDiscountPrice.getTag();
        // Subsidy from the helper, based on the current stock.
        Double subsidyAmount = priceHelper.getSubsidyAmount(binding, stockState);
        // Example: freight 10, coupon 20, points 5, member 3 and the rest 0 give -18.
        double amount = freightTag - couponTag - integralTag - jiujiCoinTag - memberDiscountTag - balanceTag - subsidyAmount - tradeInSubsidyValue;
        bottomPrice.setTypeface(Typeface.DEFAULT_BOLD);
        Spannable cneterSpan;
        // Deposit mode pays the deposit plus the adjustments, and shows no saving.
        if (isDepositMode()) {
            // Example: deposit 100 and amount -18 give 82; this branch does not clamp negatives.
            payablePrice = depositPrice + amount;
            cneterSpan = buildBigPriceSpan("¥" + AppSwitchUtil.formatMoney(payablePrice + ""));
            bottomPrice.setText(cneterSpan);
            // Deposit mode hides the "saved" line.
            updateSavedMoney(0);
        } else {
            // Example: goods 100 and amount -18 give 82.
            double payable = productTotalPrice + amount;
            // A negative goods total is a refund, so the label changes and the value is not
            // clamped.
            if (productTotalPrice < 0) {
                finalPriceDeclare.setText("预返款 ");
            } else {
                finalPriceDeclare.setText("应付款 ");
                // A non-negative goods total never shows a negative payable; it is clamped to 0.
                if (payable < 0) {
                    payable = 0d;
                }
            }
            payablePrice = payable;
            // Saved = coupon + extra discount + member discount tags; tvExtraDiscount's tag must
            // hold a Double here.
            updateSavedMoney(couponTag + (double) binding.tvExtraDiscount.getTag() + (double) binding.tvMemberDiscountPrice.getTag());
            // The absolute value is shown, so a refund appears without a minus sign.
            cneterSpan = buildBigPriceSpan("¥" + AppSwitchUtil.formatMoney(Math.abs(payable) + ""));
            // A positive activation deposit adds a smaller, normal-weight "(含…押金)" after the bold
            // price.
            if (totalActivatePrice > 0) {
                bottomPrice.setTypeface(Typeface.DEFAULT);
                SpannableStringBuilder spb = new SpannableStringBuilder(cneterSpan);
                int len = spb.length();
                spb.setSpan(new StyleSpan(Typeface.BOLD), 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Only the suffix is 12 dp and normal weight; the price before it stays bold.
                spb.append("(含").append(AppSwitchUtil.formatMoney(totalActivatePrice + "")).append("押金)");
                spb.setSpan(new AbsoluteSizeSpan(12, true), len, spb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spb.setSpan(new StyleSpan(Typeface.NORMAL), len, spb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                bottomPrice.setText(spb);
            } else {
                bottomPrice.setText(cneterSpan);
            }
        }
        // The final-price view gets the price span without the deposit suffix.
        binding.tvFinalPrice.setText(cneterSpan);
        // The government info gets the shown price without "¥".
        if (stockState != null && stockState.getGovInfo() != null) {
            stockState.getGovInfo().setPrice(cneterSpan.toString().replace("¥", ""));
            // The store subsidy text is kept only while no subsidy is subtracted; otherwise it is
            // blank.
            stockState.getGovInfo().setTotalShopSubsidyAmountDiscount(
                    !(subsidyAmount.doubleValue() > 0) ? stockState.getGovInfo().getTotalShopSubsidyAmount() : ""
            );
        }
        // Binds pay type and subsidy views from the updated stock state.
        updateGovInfo();
        orderHelper.updateByStock(stockState);
    }

    /**
     * Turns on each year package that can be used and has a used count above 0; empty data or
     * empty groups are skipped.
     */
    protected void markYearPackageUsed(List<OrderProductBean> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        for (OrderProductBean item : data) {
            List<OrderProductBean.ProductBean> products = item.getProduct();
            if (products == null || products.isEmpty()) {
                continue;
            }
            for (OrderProductBean.ProductBean productBean : products) {
                boolean hasYearPackage = hasYearPackage(productBean);
                // A package becomes active only when it exists, can be used and has been used
                // before.
                if (productBean.getYearPackageInCart() != null && hasYearPackage && productBean.getYearPackageInCart().isCanUse() && productBean.getYearPackageInCart().getUsedCount() > 0) {
                    productBean.getYearPackageInCart().setUseYearPackage(true);
                }
            }
        }
    }

    /**
     * daJiang mode hides the payment and invoice rows.
     */
    protected boolean isDaJiang() {
        return "daJiang".equals(bizType);
    }

    /**
     * Hook for subclasses, called after year-package, product-action and delivery changes; does
     * nothing here.
     */
    protected void onOrderChanged() {
    }

    /**
     * Deposit mode switches the base price to the deposit and relabels the goods row.
     */
    public boolean isDepositMode() {
        return "depositNew".equals(bizType);
    }

    /**
     * Subclass hook; when true, the plain express note is hidden and the price helper is told so.
     */
    protected boolean showNormalText() {
        return false;
    }

    /**
     * Resets the recommended-parts carousel's loading state, if the adapter exists.
     */
    protected void hideRecommendLoading() {
        if (recommendAdapter != null) {
            recommendAdapter.reset();
        }
    }

    /**
     * True when the recommended parts report a saving above 0.
     */
    protected boolean hasRecommendEconomize() {
        return orderRecommendParts != null && orderRecommendParts.getEconomize() > 0;
    }

    /**
     * setImage true shows the empty-state prompt with this text and hides the info card; false
     * does the reverse. The appointment section follows through updateTradeInVisibility.
     */
    public void setDeliveryHint(String hint, boolean setImage) {
        binding.layoutDistribution.tvDistributionEmpty.setVisibility(setImage ? View.VISIBLE : View.GONE);
        // The appointment section may show only while the card itself is shown.
        updateTradeInVisibility(!setImage);
        binding.layoutDistribution.tvDistributionEmpty.setText(hint);
        binding.layoutDistribution.clDistributionInfo.setVisibility(setImage ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds the member-discount sheet: a title and one row per item, with a check mark on the
     * selected item and the saved text highlighted in the title. Clicking a row selects it. The
     * caller wires the close button and shows the sheet.
     */
    public View buildMemberDiscountDialog(String title, List<CartConfirmOrderEntity.MemberInterestBean.ItemBean> dataList) {
        // Inflated against the previous dialog's content layout before showBottomDialog replaces
        // the dialog field.
        LinearLayout dialogView = (LinearLayout) getLayoutInflater().inflate(R.layout.cart_select_member_discount_layout, dialog.getContentLayout(), false);
        TextView titleTv = dialogView.findViewById(R.id.tv_dialog_title);
        titleTv.setText(title);
        // The sheet takes its height from orderHelper and the full screen width.
        showBottomDialog(orderHelper.getDialogHeight(), screenWidth, dialogView);
        int i = 0;
        for (int j = 0; j < dataList.size(); j++) {
            CartConfirmOrderEntity.MemberInterestBean.ItemBean item = dataList.get(j);
            LinearLayout layoutView = (LinearLayout) getLayoutInflater().inflate(R.layout.cart_item_select_member_discount_layout, null);
            // Each row's tag is its index.
            layoutView.setTag(i);
            i++;
            ImageView checkIcon = layoutView.findViewById(R.id.img_select);
            TextView itemTitleTv = layoutView.findViewById(R.id.tv_name);
            if (item.isSelected()) {
                checkIcon.setImageResource(R.mipmap.check_true);
            }
            // The saved text is highlighted only when found after the start; at index 0 or when
            // absent the title is plain.
            int highlightIndex = item.getTitle().indexOf(item.getSavedMoneyText());
            // Example: title "会员省¥10" with saved text "¥10" highlights from index 3 to 6.
            if (highlightIndex > 0) {
                itemTitleTv.setText(TextEllipsisKt.applyColorSpan(item.getTitle(), ColorUtils.getColor(R.color.es_r), highlightIndex, highlightIndex + item.getSavedMoneyText().length()));
            } else {
                itemTitleTv.setText(item.getTitle());
            }
            // Each row captures the whole list so onMemberItemSelected can clear the other
            // selections.
            layoutView.setOnClickListener(v -> onMemberItemSelected(dataList, item, v));
            dialogView.addView(layoutView);
        }
        return dialogView;
    }

    /**
     * Passes a keyword to the recommended-parts adapter, if it exists.
     */
    protected void setRecommendKeyword(String keyword) {
        if (recommendAdapter != null) {
            recommendAdapter.setKeyword(keyword);
        }
    }

    /**
     * Enables or disables the submit button; onStockLoaded enables it again after each load.
     */
    public void setRefreshable(boolean enabled) {
        bottomBuy.setClickable(enabled);
    }

    /**
     * Binds the coupon row. It counts enabled coupons and adds up the capped amounts of used ones,
     * joins their codes into the tag and couponCodes, and shows the total. Without coupon data it
     * hides the row and clears the codes.
     */
    protected void updateCoupon(CouponBean coupon) {
        String codes = "";
        if (coupon != null && coupon.isDisplay()) {
            int count = 0;
            binding.llYhmPric.setVisibility(View.VISIBLE);
            updateOtherDiscountVisibility();
            if (orderEntity != null) {
                orderEntity.setCoupon(coupon);
            }
            if (!TextUtils.isEmpty(coupon.getMemberPointExchangeStr())) {
                binding.tvIntegralExchange.setText(coupon.getMemberPointExchangeStr());
                binding.tvIntegralExchange.setVisibility(View.VISIBLE);
            } else {
                binding.tvIntegralExchange.setVisibility(View.GONE);
            }
            double couponPrice = 0.0;
            // Counted when enabled and either without a config id, with id "0", or with status 1.
            for (CouponBean.ListBean item : coupon.getAllList()) {
                if (item.isEnable() && (TextUtils.isEmpty(item.getConfId()) || "0".equals(item.getConfId())
                        || item.getStatus() == 1)) {
                    count++;
                }
                // Each used coupon is capped separately by the goods amount.
                if (item.isUse()) {
                    // Uses the current productTotalPrice, so recalcTotals must run before this for
                    // correct caps.
                    double productAmount = productTotalPrice;
                    double usePrice;
                    // For a trade-in order, the room is the new-goods value; the coupon's full
                    // price applies only if it fits.
                    if (productAmount < 0) {
                        // Example: goods -300 and old machines 500 give 200 of room.
                        usePrice = productAmount + oldMachinePrice;
                        // Example: a 150 coupon fits in 200 and counts in full; a 250 coupon
                        // counts as 200.
                        if (usePrice - AppSwitchUtil.toDoubleSafe(item.getPrice()) >= 0) {
                            usePrice = AppSwitchUtil.toDoubleSafe(item.getPrice());
                        }
                    } else if (productAmount - AppSwitchUtil.toDoubleSafe(item.getPrice()) >= 0) {
                        // Normal orders: the full coupon price when the goods cover it.
                        usePrice = AppSwitchUtil.toDoubleSafe(item.getPrice());
                    } else {
                        // Otherwise the coupon counts only up to the goods total.
                        usePrice = productTotalPrice;
                    }
                    couponPrice += usePrice;
                    // Codes are joined with commas in list order.
                    codes = EmptyCheckKt.isEmpty(codes) ? item.getCode() : codes + "," + item.getCode();
                }
            }
            // updateCouponDiscount's hint reads this count, so it is set first.
            tradeInCouponCount = count;
            binding.vCouponCode.setTag(codes);
            couponCodes = codes;
            updateCouponDiscount(couponPrice);
            return;
        }
        // No coupon data, or display off, clears the row and the codes.
        binding.llYhmPric.setVisibility(View.GONE);
        binding.vCouponCode.setTag("");
        couponCodes = "";
        updateCouponDiscount(0.0);
        updateOtherDiscountVisibility();
    }

    /**
     * Binds a delivery address to the card. Null shows the add-address prompt. Otherwise it stores
     * the address, fills contact and address text, tags tvAddress with its id, and shows the
     * warehouse and delivery-time line when express data names a warehouse.
     */
    public void bindAddress(AddressBean address, StockStateTimeData.ExpressBean expressBean) {
        // With no address, the empty-state prompt depends on whether any address can be selected.
        if (address == null) {
            binding.layoutDistribution.tvAddress.setText("请添加收货地址");
            setDeliveryHint(getAddressHint(), true);
            findViewById();
            return;
        }
        // The card is shown and the store-only fields are hidden.
        setDeliveryHint(getAddressHint(), false);
        selectedAddress = address;
        addressId = "" + address.getId();
        binding.layoutDistribution.tvStoreOpenTime.setVisibility(View.GONE);
        binding.layoutDistribution.tvStoreOpenState.setVisibility(View.GONE);
        binding.layoutDistribution.tvDefaultTag.setVisibility(address.isIsDefault() ? View.VISIBLE : View.GONE);
        binding.layoutDistribution.tvContactInfo.setText(address.getName() + "  " + address.getPhone());
        binding.layoutDistribution.tvDistance.setText("");
        binding.layoutDistribution.tvAddress.setText(AppSwitchUtil.formatAddress(address.getCityName() + address.getStreetName() + address.getAddress()));
        // getStoreId reads this tag, so while delivering it returns the address id.
        binding.layoutDistribution.tvAddress.setTag(address.getId());
        // The warehouse line needs express data with a warehouse name; selectDistribution passes
        // null, so it stays hidden until stock loads.
        if (expressBean != null && !TextUtils.isEmpty(expressBean.getSendStockName())) {
            orderHelper.setDistributionPanelVisible(binding.layoutDistribution, true);
            SpannableStringBuilder distributionText = new SpannableStringBuilder("发货仓库：" + expressBean.getSendStockName());
            // The delivery-time span is appended only when the helper returns one.
            SpannableStringBuilder deliveryInfo = DeliveryTimeInfoKt.buildSpan(expressBean.getDeliveryTimeInfo(), this);
            if (deliveryInfo != null) {
                distributionText.append(" ").append(deliveryInfo);
            }
            binding.layoutDistribution.tvSendStock.setText(distributionText);
        } else {
            orderHelper.setDistributionPanelVisible(binding.layoutDistribution, false);
        }
        // The toolbar title may show the new address.
        updateTitleBar();
    }

    /**
     * Updates the government info with the pay type, where type 1 counts as online, then binds the
     * subsidy views and refreshes the summary. Does nothing without stock data.
     */
    protected void updateGovInfo() {
        if (stockState != null) {
            GovInfoSubsidyData govInfo = stockState.getGovInfo();
            if (govInfo != null) {
                // Only pay type 1 marks online payment.
                govInfo.setOnlinePay(orderHelper.getPayType() == 1);
            }
            // Pickup and the showNormalText hook change how subsidy prices are bound.
            priceHelper.bind(binding, stockState, distributionType == TYPE_STORE_PICKUP, showNormalText());
            orderHelper.refreshSummary();
        }
    }

    /**
     * Request code 0x1002 reloads the page whatever the result. 0x2710 or 0x2711 with RESULT_OK
     * only sets needRefresh.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads regardless of resultCode.
        if (requestCode == 0x1002) {
            setUp();
        } else if ((requestCode == 0x2710 || requestCode == 0x2711) && resultCode == Activity.RESULT_OK) {
            // The refresh itself happens elsewhere; this only records the need for it.
            needRefresh = true;
        }
    }

    /**
     * Central click handler. It opens the address list or store picker from the card, submits,
     * opens the coupon picker, handles the empty-state prompt, and opens the member sheet or the
     * points, coin and balance pickers.
     */
    @Override
    public void onClick(View v) {
        // Delivery opens the address list with the current address id; pickup opens the store
        // picker.
        if (v.getId() == R.id.clDistributionInfo) {
            if (distributionType != TYPE_STORE_PICKUP) {
                // addressId must be numeric or empty, since Integer.valueOf parses it.
                new Router.Builder().build(ServerConfig.getBaseUrl()
                                + "/user/myaddresslist.aspx?cart=1" +
                                (!EmptyCheckKt.isEmpty(addressId) ? "&mAddressId=" + Integer.valueOf(addressId) : ""))
                        .create(context).go();
            } else {
                // The store picker gets the current store id and whether the order has a single
                // product.
                storeDialogHelper.showStoreDialog(getStoreId(), bizType, source, isSingleProduct());
            }
            return;
        }
        // Submit only after stock has loaded and no restricted-purchase dialog intervened.
        if (v.getId() == R.id.confirm_order_bottom_buy) {
            // checkRestrictedProducts returns true when its dialog is shown, and the submit then
            // waits for that dialog.
            if (stockState != null && !checkRestrictedProducts(stockState.getProduct())) {
                submitOrder(buildCommitEntity());
            }
            return;
        }
        // Both the coupon row and the points-coupon label open the same picker; only their
        // tracking differs.
        if (v.getId() == R.id.ll_yhm_pric || v.getId() == R.id.tvIntegralExchange) {
            if (v.getId() == R.id.tvIntegralExchange) {
                HashMap<String, Object> params = new HashMap<>();
                StringBuilder sb = new StringBuilder();
                // The tracking ids are the exchangeable coupons' config ids, joined by commas.
                for (CouponBean.ListBean couponBean : orderEntity.getCoupon().getMemberPointExchangeList()) {
                    sb.append(couponBean.getConfId());
                    sb.append(",");
                }
                // The trailing comma is removed; no ids means no "ids" parameter.
                if (sb.length() > 0) {
                    params.put("ids", sb.substring(0, sb.length() - 1));
                }
                StatisticsTracker.INSTANCE.trackEventWithParams(
                        "confirmTradePointCouponClick",
                        getTrackPageKey(),
                        "确认订单会员积分兑券标签点击",
                        false,
                        params
                );
            } else {
                StatisticsTracker.INSTANCE.trackEvent("confirmTradeCouponListShow", getTrackPageKey(), "确认订单页点击使用优惠券");
            }
            // The picker receives the current code tag and delivery.
            openCouponPicker(orderEntity.getCoupon(),
                    binding.vCouponCode.getTag().toString(),
                    "",
                    "" + distributionType, storeId, addressId);
        } else if (v.getId() == R.id.tvDistributionEmpty) {
            // The empty-state prompt opens the store picker for pickup.
            if (distributionType == TYPE_STORE_PICKUP) {
                storeDialogHelper.showStoreDialog(getStoreId(), bizType, source, isSingleProduct());
            } else if (distributionType == TYPE_DOOR_DELIVERY) {
                // Delivery without any address opens add-address; otherwise the address list,
                // flagged "empty" when none is bound.
                if (orderEntity.getAddress() == null || orderEntity.getAddress().isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isAddNewAddress", true);
                    RouteHelper.INSTANCE.navigate(context, "ReceiveAddress", bundle);
                } else {
                    Bundle bundle = new Bundle();
                    // An unbound address is sent as id 0.
                    if (addressId == null) {
                        bundle.putString("empty", "empty");
                    }
                    // Opens the address list with the bound address id.
                    new Router.Builder().build(ServerConfig.getBaseUrl() + "/user/myaddresslist.aspx?cart=1&mAddressId="
                                    + Integer.valueOf(addressId == null ? "0" : addressId))
                            .bundle(bundle).create(context).go();
                }
            }
        } else if (v.getId() == R.id.ll_member_discount_pric) {
            // No member items means no sheet.
            if (orderEntity.getMemberInterest() == null || orderEntity.getMemberInterest().getItems().isEmpty()) {
                return;
            }
            CartConfirmOrderEntity.MemberInterestBean.MemberDiscountTagBean discountTag = orderEntity.getMemberInterest().getMemberDiscountTag();
            String title = discountTag != null ? discountTag.getText() : "";
            List<CartConfirmOrderEntity.MemberInterestBean.ItemBean> memberInterest = orderEntity.getMemberInterest().getItems();
            // The sheet is built with the tag text as title.
            View dialogView = buildMemberDiscountDialog(title, memberInterest);
            dialogView.findViewById(R.id.iv_close).setOnClickListener(view -> closeDialog(view));
            dialog.show();
        } else if (v.getId() == R.id.ll_jfdy_pric) {
            // Points picker: the cap is the payable total with points added back, plus any coupon
            // the points may replace.
            StatisticsTracker.INSTANCE.trackEvent("confirmTradeShowIntegralModal", getTrackPageKey(), "确认订单页点击使用积分");
            // Non-zero only when coupons cannot stack with points and one is in use.
            double couponMoney = getPointCouponDeduction();
            double jiujifen = binding.tvIntegralPrice.getTag() != null ? (double) binding.tvIntegralPrice.getTag() : 0.0;
            // Missing tags default to index -1 and off value 0.
            CartConfirmMoneyUseFragment.newIntegralInstance(CartConfirmMoneyUseFragment.MoneyType.TYPE_INTEGRAL,
                    orderEntity.getIntegral(),
                    binding.llJfdyPric.getTag() != null ? (int) binding.llJfdyPric.getTag() : -1,
                    binding.ivIntegralArrow.getTag() != null ? (int) binding.ivIntegralArrow.getTag() : 0,
                    calcTotalForDialog(jiujifen) + couponMoney,
                    0d,
                    couponMoney > 0d)
                    .setTrackPageKey(getTrackPageKey())
                    .show(getSupportFragmentManager(), CartConfirmMoneyUseFragment.class.getName());
        } else if (v.getId() == R.id.ll_jjbdy_pric) {
            // The coin picker cap adds the current coin amount back.
            double jiujiCorn = binding.tvJiujiCoinPrice.getTag() != null ? (double) binding.tvJiujiCoinPrice.getTag() : 0.0;
            CartConfirmMoneyUseFragment.newMoneyInstance(CartConfirmMoneyUseFragment.MoneyType.TYPE_JIUJI_COIN,
                    orderEntity.getJiujiCorn(), -1,
                    binding.ivJiujiCoinArrow.getTag() != null ? (int) binding.ivJiujiCoinArrow.getTag() : -1,
                    calcTotalForDialog(jiujiCorn), jiujiCorn).show(getSupportFragmentManager(), CartConfirmMoneyUseFragment.class.getName());
        } else if (v.getId() == R.id.ll_yejk_pric) {
            // The balance picker likewise adds the current balance back.
            double balance = binding.tvBalancePrice.getTag() != null ? (double) binding.tvBalancePrice.getTag() : 0.0;
            CartConfirmMoneyUseFragment.newMoneyInstance(CartConfirmMoneyUseFragment.MoneyType.TYPE_BALANCE, orderEntity.getBalance(), -1,
                    binding.ivBalanceArrow.getTag() != null ? (int) binding.ivBalanceArrow.getTag() : -1,
                    calcTotalForDialog(balance), balance).show(getSupportFragmentManager(), CartConfirmMoneyUseFragment.class.getName());
        }
    }

    /**
     * Inflates the binding, enters full-screen, registers on the event bus and reads screen
     * metrics. It then builds orderHelper, sets mContext, wires views, handles the intent, creates
     * the store picker and sets up the toolbar. This order matters because each step uses the ones
     * before it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything else reads binding, so it comes first.
        binding = ActivityCartConfirmOrder2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        FullScreenUtils.setFullScreenDefault(this, null,
                !ThemeUtils.isNightModeEnabled(context));
        // Unregistered in onDestroy.
        BusProvider.getInstance().register(this);
        // Width and height feed the sheet sizes and the expedited image ratio.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        density = displayMetrics.density;
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        // orderHelper must exist before initViews, whose distribution setup calls it.
        orderHelper = new OrderHelper(this, binding,
                this::getPageId,
                this::onDeliveryRefresh);
        // Set before initViews, which inflates with mContext.
        mContext = this;
        // Must run before handleIntent so that loading and tag seeding are ready.
        initViews();
        // The subclass starts its requests here.
        handleIntent(getIntent());
        // Creates the shared dialog field that buildMemberDiscountDialog relies on.
        initStoreDialog();
        // Needs productPriceTitle from initViews.
        initToolbar();
    }

    /**
     * Stops the countdown, leaves the event bus and releases orderHelper.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the 500 ms tick so it no longer touches views after destruction.
        disposeTimer();
        BusProvider.getInstance().unregister(this);
        if (orderHelper != null) {
            orderHelper.release();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Renders a confirm response. It shows content, stores the order and trade-in mode, and may
     * show the trade-in pop-up. It computes the mode and totals, binds the selected store or
     * address and the tabs, and renders products, coupons, member, points, coin, balance, guide,
     * staff id and share code before the final payment refresh.
     */
    protected void renderOrderEntity(CartConfirmOrderEntity order) {
        // Layer 4 marks the content as loaded; onLoadingRetry ignores taps in this state.
        loadingLayout.setDisplayViewLayer(4);
        orderEntity = order;
        // The server decides trade-in mode on each response.
        isRecover = order.isSelectRecover();
        // The button text comes from the server, or the default text.
        bottomBuy.setText(TextUtils.isEmpty(order.getSubmitOrderText()) ? "提交订单" : order.getSubmitOrderText());
        boolean tradeInShown;
        // reloadWithoutTradeIn skips the pop-up once and then clears the flag.
        if (skipTradeInDialog) {
            skipTradeInDialog = false;
            tradeInShown = false;
        } else {
            tradeInShown = showTradeInDialog(order.getTradeInTheOldPops());
        }
        // A shown pop-up holds back the confirm request until the user answers it.
        initDistributionSelection(order, tradeInShown);
        // Totals must exist before coupons are capped and the payment is shown.
        recalcTotals();
        List<CartConfirmOrderEntity.DistributionBean> distribution = new ArrayList<>();
        // In trade-in mode only the lock distribution is bound.
        if (isRecover && stockState != null) {
            CartConfirmOrderEntity.DistributionBean lockDistribution = stockState.getLockDistribution();
            if (lockDistribution != null) {
                distribution.add(lockDistribution);
            }
        } else {
            distribution = orderEntity.getDistribution();
        }
        // Everything below runs only when there is a delivery option.
        if (distribution != null && !distribution.isEmpty()) {
            // Uses the distributionType just set by initDistributionSelection.
            refreshDeliveryVisibility();
            for (CartConfirmOrderEntity.DistributionBean item : distribution) {
                // Only an enabled and selected option becomes current and is bound.
                if (item.isEnable() && item.isSelected()) {
                    currentDistribution = item;
                    // Pickup without a store address shows the choose-store prompt.
                    if (item.getId() == TYPE_STORE_PICKUP) {
                        orderHelper.setDistributionPanelVisible(binding.layoutDistribution, false);
                        StoreBean store = order.getStore();
                        // A store counts as bound only when it has an address.
                        if (store != null && !TextUtils.isEmpty(store.getAddress())) {
                            bindStore(store);
                            continue;
                        }
                        // Either way the loop moves on without checking door delivery for this
                        // item.
                        setDeliveryHint("请选择门店", true);
                        continue;
                    }
                    // Delivery first shows the prompt; a selected address then replaces it.
                    if (item.getId() == TYPE_DOOR_DELIVERY) {
                        List<AddressBean> address = order.getAddress();
                        // The prompt stays if no address is selected.
                        setDeliveryHint(getAddressHint(), true);
                        if (address != null) {
                            for (AddressBean addressBean : address) {
                                if (addressBean.isSelected()) {
                                    bindAddress(addressBean, null);
                                }
                            }
                        }
                    }
                }
            }
            // null keeps the server's selected flags on first render.
            bindDistributions(getSelectableDistributions(null));
            // getAppointPerson() must be non-null; its name and phone prefill the pickup fields.
            binding.layoutDistribution.etPickupName.setText(order.getAppointPerson().getName());
            binding.layoutDistribution.etPickupPhone.setText(order.getAppointPerson().getPhone());
            // Rebuilt before coupons, so the rows are present when totals change.
            renderProducts(order);
            // Coupons come before member and points, since the points hint reads the coupon tag.
            updateCoupon(order.getCoupon());
            updateHuajiandezhe(order.getMemberInterest());
            updateIntegral(order.getIntegral());
            IntegralBean jiujiCorn = order.getJiujiCorn();
            // Coin and balance rows show only when the usable amount is positive.
            if (jiujiCorn.getEnable() <= 0.0) {
                binding.llJjbdyPric.setVisibility(View.GONE);
            } else {
                binding.llJjbdyPric.setVisibility(View.VISIBLE);
                binding.tvJiujiCoinTitle.setText(String.format("%s币", StringUtils.getString(R.string.comp_jiuji_short_name)) + "(共 "
                        + AppSwitchUtil.formatMoney(String.valueOf(jiujiCorn.getTotal())) + " 个)");
                updateJiujiCoinDisplay(0.0);
            }
            IntegralBean balance = order.getBalance();
            // Balance shows its total and an optional message.
            if (balance.getEnable() <= 0.0) {
                binding.llYejkPric.setVisibility(View.GONE);
            } else {
                binding.llYejkPric.setVisibility(View.VISIBLE);
                binding.tvBalanceTitle.setText("余额(共 ¥" + AppSwitchUtil.formatMoney(String.valueOf(balance.getTotal())) + ")");
                binding.tvBalanceMessage.setText(balance.getMessage());
                binding.tvBalanceMessage.setVisibility(TextUtils.isEmpty(balance.getMessage()) ? View.GONE : View.VISIBLE);
            }
            if (order.isShowGuide()) {
                binding.llGuide.setVisibility(View.VISIBLE);
            } else {
                binding.llGuide.setVisibility(View.GONE);
            }
            if (!EmptyCheckKt.isEmpty(order.getCh999Id())) {
                binding.etCh999Id.setText(order.getCh999Id());
            }
            binding.llShareCode.setVisibility(!order.isShowShareCodeEdit() ? View.GONE : View.VISIBLE);
            // Final refresh after all tags are set.
            refreshPayment();
            // Applied last, so daJiang mode hides rows that earlier steps may have shown.
            hideDaJiangFields();
        }
    }

    /**
     * Writes the points deduction: bold amount text when positive, empty otherwise. It stores the
     * tag, updates the discount summary and recomputes the payment.
     */
    public void updateIntegralDisplay(double integral) {
        // The coupon amount is read before the points change, for the summary.
        double coupon = binding.tvCouponPrice.getTag() != null ? (double) binding.tvCouponPrice.getTag() : 0.0;
        if (integral > 0) {
            binding.tvIntegralPrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            binding.tvIntegralPrice.setText(String.format(getString(R.string.count_product_jfdy), AppSwitchUtil.formatMoney(integral + "")));
        } else {
            binding.tvIntegralPrice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            binding.tvIntegralPrice.setText("");
        }
        // Read by refreshPayment, updateCouponDiscount and the pickers.
        binding.tvIntegralPrice.setTag(integral);
        // The summary is coupon plus points.
        updateDiscountHint(coupon, integral);
        refreshPayment();
    }

    /**
     * Handles the stock response. It re-enables the switch and submit button, stores the state,
     * and may stop for the state-subsidy pop-up. It may offer switching to pickup, shows 3-hour
     * reminders, replaces products, rebinds delivery, fees, pickup options, trade-in, times,
     * weather, stock texts and tips, and finally reloads coupons and the bottom bar.
     */
    public void onStockLoaded(boolean successful, StockStateTimeData stockEntity) {
        // The fast-send switch was disabled while its request ran.
        if (!binding.sbFastSend.isEnabled()) {
            binding.sbFastSend.setEnabled(true);
        }
        // The submit button is re-enabled even when the load failed.
        setRefreshable(true);
        // On failure the old stock state is kept and only the recommended-parts loading resets.
        if (!successful) {
            hideRecommendLoading();
            return;
        }
        // A successful response may still be null; it is stored before the null check.
        stockState = stockEntity;
        // The trade-in subsidy is reset with each new stock and set again only by the trade-in
        // dialog.
        tradeInSubsidyValue = 0.0;
        if (stockEntity == null) {
            return;
        }
        // When the state-subsidy pay pop-up applies, this pass stops after showing it and the rest
        // is not rendered.
        if (orderHelper.hasStateSubsidyPops(stockEntity.getStateSubsidyPayPops())) {
            orderHelper.setStateSubsidyVisible(true);
            return;
        }
        // Outside trade-in mode, on door delivery with pickup available, the government pop-up may
        // offer switching to pickup.
        if (!isRecover && currentDistribution != null && currentDistribution.getId() == TYPE_DOOR_DELIVERY) {
            CartConfirmOrderEntity.DistributionBean bean = findDistributionById(TYPE_STORE_PICKUP);
            if (bean != null) {
                // The confirm callback switches to pickup through onDistributionPick.
                orderHelper.checkGovPops(stockEntity.getOnlineJiadianGovPops(), () -> onDistributionPick(bean), null);
            }
        }
        // The reminder messages are concatenated; messages with a link become clickable and open
        // it after a login check.
        if (stockEntity.isHour3RemindFlag() && stockEntity.getHour3RemindMsgs() != null && !stockEntity.getHour3RemindMsgs().isEmpty()) {
            SpannableStringBuilder msgStr = new SpannableStringBuilder();
            for (StockStateTimeData.Hour3RemindMsgsBean msgsBean : stockEntity.getHour3RemindMsgs()) {
                SpannableString spStr = new SpannableString(msgsBean.getMsg());
                if (!EmptyCheckKt.isEmpty(msgsBean.getLink())) {
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        private void openLink(StockStateTimeData.Hour3RemindMsgsBean bean, Boolean isLogin) {
                            if (isLogin) {
                                new Router.Builder().build(bean.getLink()).create(context).go();
                            }
                        }

                        @Override
                        public void onClick(@NonNull View widget) {
                            // The link opens only when the login check reports true.
                            BaseInfo.getInstance(context).checkLogin().subscribe(isLogin -> openLink(msgsBean, isLogin));
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint paint) {
                            super.updateDrawState(paint);
                            // Links use the accent color without an underline.
                            paint.setColor(getResources().getColor(R.color.es_r));
                            paint.setUnderlineText(false);
                        }
                    };
                    spStr.setSpan(clickableSpan, 0, spStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                msgStr.append(spStr);
            }
            // The tip dialog shows only when some text was collected.
            if (msgStr.length() > 0) {
                ToastUtils.showTipDialog(context, "温馨提示", msgStr, "知道了", Gravity.START, false, null);
            }
        }
        // orderHelper takes the stock before products are re-rendered.
        orderHelper.bindStockState(stockEntity);
        // The deposit message shows only when non-empty.
        showDepositMessage(stockState.getIphoneDepositMessage());
        // Stock products replace the order's products; totals are recomputed before the rows are
        // rebuilt.
        if (orderEntity != null && stockState.getProduct() != null && !stockState.getProduct().isEmpty()) {
            orderEntity.setProduct(stockState.getProduct());
            recalcTotals();
            renderProducts(orderEntity);
        }
        // Trade-in mode follows the lock distribution and binds the matching address or store.
        if (isRecover) {
            CartConfirmOrderEntity.DistributionBean lockDistribution = stockState.getLockDistribution();
            if (lockDistribution != null) {
                // distributionType follows the lock; the branches below repeat it for the two
                // known ids.
                distributionType = lockDistribution.getId();
                if (lockDistribution.getId() == TYPE_DOOR_DELIVERY) {
                    distributionType = TYPE_DOOR_DELIVERY;
                    bindAddress(selectedAddress, stockEntity.getExpress());
                } else if (lockDistribution.getId() == TYPE_STORE_PICKUP) {
                    distributionType = TYPE_STORE_PICKUP;
                    bindStore(selectedStore);
                }
                refreshDeliveryVisibility();
                // The tabs show only the lock distribution.
                bindDistributions(Arrays.asList(lockDistribution));
            }
        } else if (currentDistribution != null) {
            // Otherwise the current tab decides; the address is rebound with express data so the
            // warehouse line appears.
            if (currentDistribution.getId() == TYPE_DOOR_DELIVERY) {
                distributionType = TYPE_DOOR_DELIVERY;
                bindAddress(selectedAddress, stockEntity.getExpress());
            } else if (currentDistribution.getId() == TYPE_STORE_PICKUP) {
                distributionType = TYPE_STORE_PICKUP;
                bindStore(selectedStore);
            }
            refreshDeliveryVisibility();
            // Tabs are restyled to keep the current one selected.
            bindDistributions(getSelectableDistributions(currentDistribution));
        }
        // Payment choices come from the stock.
        orderHelper.bindPay(binding.llPayment, stockState.getPay());
        // Fees and the fast-send row are refreshed from this stock.
        updateExpressFee();
        bindStreetPickup(stockState.getStreetPickUpInfo());
        bindQuickPickup(stockState.getQuickPickUpInfo());
        // The trade-in row shows only when the access block has a second icon.
        StockStateTimeData.AccessBean accessBean = stockState.getAccess();
        if (accessBean != null && !EmptyCheckKt.isEmpty(accessBean.getIcon2())) {
            tradeInLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(accessBean.getIcon2(), binding.ivTradeInIcon);
            tradeInRightDesc.setText(accessBean.getRightText());
            tradeInRightPrice.setText(buildPriceSpan(accessBean.getRightPrice()));
            // With no right-hand text or price, the bottom text moves to the right in a larger
            // start-aligned dark style and the bottom line hides.
            if (tradeInRightDesc.getText().length() <= 0 && tradeInRightPrice.getText().length() <= 0) {
                tradeInBottomDesc.setVisibility(View.GONE);
                tradeInRightDesc.setTextSize(14);
                tradeInRightDesc.setGravity(Gravity.START);
                tradeInRightDesc.setTextColor(ContextCompat.getColor(context, R.color.font_dark));
                tradeInRightDesc.setText(accessBean.getBottomText());
            } else {
                tradeInRightDesc.setTextSize(12);
                tradeInRightDesc.setGravity(Gravity.END);
                tradeInRightDesc.setTextColor(ContextCompat.getColor(context, R.color.color_999));
                tradeInBottomDesc.setVisibility(View.VISIBLE);
                tradeInBottomDesc.setText(accessBean.getBottomText());
            }
            // The switch is synced to isRecover, and then the listener is attached.
            if (tradeInSwitch != null) {
                // Set before the listener is replaced; a change reaches any listener attached on
                // an earlier load.
                tradeInSwitch.setChecked(isRecover);
                tradeInSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onTradeInSwitchChanged(buttonView, isChecked));
            }
        } else {
            tradeInLayout.setVisibility(View.GONE);
        }
        // Weather warning starts hidden and shows only for door delivery with a bad-weather text.
        binding.layoutDistribution.llWeatherWarning.setVisibility(View.GONE);
        // Door delivery shows the delivery time, appointment and weather from the express data.
        if (distributionType == TYPE_DOOR_DELIVERY && stockEntity.getExpress() != null) {
            StockStateTimeData.ExpressBean express = stockEntity.getExpress();
            StockStateTimeData.ExpressBean.ExpressDeliveryTimeBean deliverTime = express.getExpressDeliveryTime();
            boolean showTime = (deliverTime != null && deliverTime.isHaveExpressDeliveryTime());
            binding.layoutDistribution.llExpressDeliveryTime.setVisibility(showTime ? View.VISIBLE : View.GONE);
            if (showTime) {
                binding.layoutDistribution.tvDeliveryTimeLabel.setText(deliverTime.getExpressDeliveryTimeLabel());
                binding.layoutDistribution.tvDeliveryTime.setText(deliverTime.getExpressDeliveryTime());
                binding.layoutDistribution.tvDeliveryTimeTip.setVisibility(TextUtils.isEmpty(deliverTime.getExpressDeliveryTimeTip()) ? View.GONE : View.VISIBLE);
                binding.layoutDistribution.tvDeliveryTimeTip.setText(deliverTime.getExpressDeliveryTimeTip());
            }
            // Appointment times are offered only when the express detail supports them and has
            // time options.
            boolean displayAppointTime = express.getJiujiExpress() != null && express.getJiujiExpress().isSupport()
                    && CollectionUtils.isNotEmpty(express.getJiujiExpress().getAppointTime2());
            // Immediate shipping drops any chosen arrival time.
            if (express.isShipImmediately()) {
                appointArriveTime = "";
            }
            // orderHelper decides the appointment section's details from the express data.
            orderHelper.bindAppointSectionVisibility(binding.layoutDistribution.layoutAppointTime, express, displayAppointTime);
            StockStateTimeData.WeatherWarningBean weather = stockEntity.getWeatherWarning();
            if (weather != null && weather.isIsBad() && !EmptyCheckKt.isEmpty(weather.getText())) {
                binding.layoutDistribution.llWeatherWarning.setVisibility(View.VISIBLE);
                binding.layoutDistribution.tvWeatherWarning.setText(weather.getText());
                ImageLoader.loadImage(weather.getIcon(), binding.layoutDistribution.ivWeatherWarning);
            }
            // The appointment section shows only while the card is not in its empty state and the
            // express is displayed.
            ViewKt.setVisible(binding.layoutDistribution.layoutAppointTime.getRoot(),
                    ViewKt.isGone(binding.layoutDistribution.tvDistributionEmpty) && express.isDisplay());
        } else if (distributionType == TYPE_STORE_PICKUP) {
            // Pickup hides the home appointment and the delivery time.
            binding.layoutDistribution.layoutAppointTime.getRoot().setVisibility(View.GONE);
            binding.layoutDistribution.llExpressDeliveryTime.setVisibility(View.GONE);
        }
        // Once visible, updateTradeInVisibility may show the section in later calls.
        if (binding.layoutDistribution.layoutAppointTime.getRoot().getVisibility() == View.VISIBLE) {
            firstLoad = false;
        }
        // All stock texts hide first; only matching entries with text reappear.
        for (Map.Entry<Integer, LinearLayout> entry : stockLayouts.entrySet()) {
            entry.getValue().setVisibility(View.GONE);
        }
        // Each stock entry updates every status view tagged with its id and fills the matching
        // text layout.
        if (stockState.getStock() != null && stockTextViews != null && !stockTextViews.isEmpty()) {
            for (StockStateTimeData.StockBean item : stockState.getStock()) {
                int targetId = item.getStockStateAssociatedId();
                for (TextView view : stockTextViews) {
                    Object tag = view.getTag();
                    // Only Integer tags are compared; untagged views are skipped.
                    if (tag instanceof Integer && (int) tag == targetId) {
                        view.setText(item.getStockStatus());
                        view.setVisibility(View.VISIBLE);
                    }
                }
                // Restricted products were removed from the map, so their tip stays.
                LinearLayout llStockText = stockLayouts.get(targetId);
                if (llStockText != null && !EmptyCheckKt.isEmpty(item.getStockText())) {
                    llStockText.setVisibility(View.VISIBLE);
                    TextView label = llStockText.findViewById(R.id.tv_product_stock_label);
                    TextView content = llStockText.findViewById(R.id.tv_product_stock_content);
                    label.setVisibility(View.VISIBLE);
                    label.setText(item.getStockTitle());
                    content.setText(item.getStockText());
                }
            }
        }
        // Row contents changed size, so the container is laid out again.
        binding.llProductContainer.requestLayout();

        // The shop appointment shows for pickup only when time options exist; the branches below
        // repeat the rule and clear a stale time when there are none.
        binding.layoutDistribution.llAppointShop.setVisibility((distributionType == TYPE_STORE_PICKUP && CollectionUtils.isNotEmpty(stockEntity.getAppointToShopTime())) ? View.VISIBLE : View.GONE);
        // Pickup without time options drops any chosen time.
        if (distributionType == TYPE_STORE_PICKUP) {
            if (CollectionUtils.isNotEmpty(stockEntity.getAppointToShopTime())) {
                binding.layoutDistribution.llAppointShop.setVisibility(View.VISIBLE);
            } else {
                binding.layoutDistribution.llAppointShop.setVisibility(View.GONE);
                clearAppointTime();
            }
        } else {
            binding.layoutDistribution.llAppointShop.setVisibility(View.GONE);
        }

        // The area price tip shows only when present.
        binding.layoutDistribution.tvAreaPriceTips.setVisibility(TextUtils.isEmpty(stockState.getAreaPriceTips()) ? View.GONE : View.VISIBLE);
        binding.layoutDistribution.tvAreaPriceTips.setText(stockState.getAreaPriceTips());

        // Warm tips are HTML and are shown through Html.fromHtml.
        String warmTips = stockState.getWarmTips();
        if (!TextUtils.isEmpty(warmTips)) {
            // The tip is parsed as HTML, so server markup is rendered.
            binding.layoutDistribution.tvWarmTips.setText(Html.fromHtml(warmTips));
            binding.layoutDistribution.tvWarmTips.setVisibility(View.VISIBLE);
        } else {
            binding.layoutDistribution.tvWarmTips.setVisibility(View.GONE);
        }

        // The government invoice row shows only when the coupon info says it applies.
        if (stockState.getGovernmentCouponInfo() != null && stockState.getGovernmentCouponInfo().showGovernmentCouponInvoice()) {
            binding.llGovernmentCoupon.setVisibility(View.VISIBLE);
            binding.tvInvoiceRealName.setText(governmentCouponHelper.getInvoiceText());
        } else {
            binding.llGovernmentCoupon.setVisibility(View.GONE);
        }
        // Stored for updateRecommendParts, which the visibility listener below triggers.
        orderRecommendParts = stockState.getOrderRecommendParts();
        // orderHelper decides when parts show or are dismissed.
        orderHelper.setRecommendVisibleListener(dismissed -> onRecommendVisible(dismissed));
        // Coupons reload for the current delivery after each stock load.
        reloadCouponList(couponCodes, "" + distributionType, storeId, addressId);
        // The bottom bar is updated from this stock.
        bottomHelper.update(stockEntity, binding);
    }

    /**
     * Writes the coin deduction: bold amount when positive; otherwise the total in the title and
     * empty text. Stores the tag and recomputes the payment. The zero branch requires
     * orderEntity's coin data to be non-null.
     */
    public void updateJiujiCoinDisplay(double jiujiCorn) {
        if (jiujiCorn > 0) {
            binding.tvJiujiCoinTitle.setText(String.format("%s币", StringUtils.getString(R.string.comp_jiuji_short_name)));
            binding.tvJiujiCoinPrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            binding.tvJiujiCoinPrice.setText(String.format(getString(R.string.count_product_jjbdy), AppSwitchUtil.formatMoney(jiujiCorn + "")));
        } else {
            binding.tvJiujiCoinTitle.setText(String.format("%s币", StringUtils.getString(R.string.comp_jiuji_short_name)) + "(共 "
                    + AppSwitchUtil.formatMoney(String.valueOf(orderEntity.getJiujiCorn().getTotal())) + " 个)");
            binding.tvJiujiCoinPrice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            binding.tvJiujiCoinPrice.setText("");
        }
        // Read by refreshPayment and sent as jiujiCorn on commit.
        binding.tvJiujiCoinPrice.setTag(jiujiCorn);
        refreshPayment();
    }

    /**
     * Binds a store to the card. A store with an address fills name, distance, address and open
     * state, tags tvAddress with the store id and updates the title. Without one, the choose-store
     * prompt shows.
     */
    public void bindStore(StoreBean storeBean) {
        // Pickup never shows the warehouse panel.
        orderHelper.setDistributionPanelVisible(binding.layoutDistribution, false);
        // A store counts as bound only when it has an address.
        if (storeBean != null && !TextUtils.isEmpty(storeBean.getAddress())) {
            setDeliveryHint(getAddressHint(), false);
            selectedStore = storeBean;
            storeId = "" + storeBean.getId();
            binding.layoutDistribution.tvDefaultTag.setVisibility(View.GONE);
            binding.layoutDistribution.tvContactInfo.setText(storeBean.getName());
            // Distance shows only when present.
            if (selectedStore != null && !TextUtils.isEmpty(selectedStore.getDistance())) {
                binding.layoutDistribution.tvDistance.setText("距您" + selectedStore.getDistance());
            } else {
                binding.layoutDistribution.tvDistance.setText("");
            }
            binding.layoutDistribution.tvAddress.setText(AppSwitchUtil.formatAddress(storeBean.getAddress()));
            // getStoreId reads this tag.
            binding.layoutDistribution.tvAddress.setTag(storeBean.getId());
            // Open state and hours are filled by the helper; the state hides when it produced no
            // text.
            StoreOpenStateKt.fill(storeBean.getBusinessStatus(), binding.layoutDistribution.tvStoreOpenState, binding.layoutDistribution.tvStoreOpenTime);
            binding.layoutDistribution.tvStoreOpenState.setVisibility(binding.layoutDistribution.tvStoreOpenState.getText().length() <= 0 ? View.GONE : View.VISIBLE);
            updateTitleBar();
            return;
        }
        // selectedStore and storeId keep their previous values here.
        setDeliveryHint("请选择门店", true);
    }

    /**
     * Listener method of RefreshablePage; does nothing here.
     */
    @Override
    public void refreshView() {
    }

    /**
     * Writes the member saving into the row and its tag, then recomputes the payment.
     */
    public void updateMemberDiscount(double memberDiscount) {
        binding.tvMemberDiscountPrice.setText(String.format(getString(R.string.count_product_hyzk), AppSwitchUtil.formatMoney(memberDiscount + "")));
        binding.tvMemberDiscountPrice.setTag(memberDiscount);
        refreshPayment();
    }

    /**
     * Recomputes the goods, old-machine, original, saving and deposit totals from the products,
     * recommended parts and add-ons. It then updates count, freight, coin, points and balance, so
     * coin and balance are reset to zero on each call. Example: a phone at 3000 with a 99 service
     * bought, plus an old machine at 500, gives goods 2599 and oldMachinePrice 500.
     */
    public void recalcTotals() {
        productTotalPrice = 0;
        oldMachinePrice = 0;
        originalTotalPrice = 0;
        totalEconomize = 0;
        depositPrice = 0;
        // Without an order only the five totals are zeroed; totalActivatePrice and the views keep
        // their values.
        if (orderEntity == null) {
            return;
        }
        // Reset only when there are products to sum again.
        totalActivatePrice = 0;
        int count = 0;
        // Requires orderEntity.getProduct() to be non-null.
        for (OrderProductBean bean : orderEntity.getProduct()) {
            List<OrderProductBean.ProductBean> productList = bean.getProduct();
            totalActivatePrice += AppSwitchUtil.toDoubleValue(bean.getTotalActivatePrice());
            // Old-machine groups subtract price times count and add the same to oldMachinePrice.
            if (bean.isHasOldMachine()) {
                for (OrderProductBean.ProductBean productBean : productList) {
                    double tradeInPrice = AppSwitchUtil.toDoubleValue(productBean.getPrice()) * productBean.getCount();
                    productTotalPrice -= tradeInPrice;
                    oldMachinePrice += tradeInPrice;
                }
            } else if (bean.isIsGroup() || bean.isTotalPriceUse()) { // 组合模式
                // Groups and total-price groups use the group total, which already includes their
                // extras.
                productTotalPrice += AppSwitchUtil.toDoubleValue(bean.getTotalPrice());
            } else {
                // Otherwise each product adds price times count, plus bought service SKUs and
                // bought packaging, parsed with Double.parseDouble.
                for (OrderProductBean.ProductBean productBean : productList) {
                    productTotalPrice += (Double.parseDouble(productBean.getPrice()) * productBean.getCount());
                    // Each bought service SKU adds its price once, not times the count.
                    for (CartProductSpecData.JiujiServiceBean service : productBean.getService()) {
                        for (CartProductSpecData.JiujiServiceBean.SkuBean sku : service.getSku()) {
                            if (sku.isIsBought()) {
                                productTotalPrice += Double.parseDouble(sku.getPrice());
                            }
                        }
                    }
                    for (OrderProductBean.ProductBean.PackingBean packing : productBean.getPacking()) {
                        if (packing.isIsBought()) {
                            productTotalPrice += Double.parseDouble(packing.getPrice());
                        }
                    }
                }
            }
            // Item count includes every product in each group, old machines too.
            for (OrderProductBean.ProductBean productBean : productList) {
                count += productBean.getCount();
            }
            originalTotalPrice += AppSwitchUtil.toDoubleValue(bean.getOriginalTotalPrice());
            totalEconomize += AppSwitchUtil.toDoubleValue(bean.getEconomize());
            depositPrice += AppSwitchUtil.toDoubleSafe(bean.getDepositReservationPrice());
        }
        // The stock's total saving replaces the summed group savings.
        if (stockState != null) {
            totalEconomize = stockState.getTotalEconomize();
        }
        // Each recommended part adds its total to goods, total plus reduction to the original, and
        // its reduction to the saving.
        if (MapUtils.isNotEmpty(recommendPartsMap)) {
            for (Map.Entry<String, StockStateTimeData.OrderRecommendPartsBean.ListBean> value : recommendPartsMap.entrySet()) {
                double reducePrice = AppSwitchUtil.toDoubleValue(value.getValue().getReducePrice());
                originalTotalPrice += AppSwitchUtil.toDoubleValue(value.getValue().getTotalPrice()) + reducePrice;
                productTotalPrice += AppSwitchUtil.toDoubleValue(value.getValue().getTotalPrice());
                totalEconomize += reducePrice;
                count += value.getValue().getCount();
            }
        }
        // Each add-on item counts once. Its original price is raised to at least its price, so the
        // saving is never negative.
        for (ShunshoumaiEntity.Item item : orderHelper.getShunshoumaiItems()) {
            double originPrice = AppSwitchUtil.toDoubleSafe(item.getOriginalPrice());
            double price = AppSwitchUtil.toDoubleSafe(item.getPrice());
            // Example: original 8 and price 10 become original 10 and saving 0.
            if (originPrice < price) {
                originPrice = price;
            }
            originalTotalPrice += originPrice;
            productTotalPrice += price;
            totalEconomize += originPrice - price;
            count++;
        }
        // Updates the goods row and activity discount, then the payment.
        updateCountText(count);
        // Freight is recomputed the same way as in updateExpressFee.
        double freight = AppSwitchUtil.toDoubleSafe(orderEntity.getFreight());
        double originFreight;
        double freightReduce;
        if (stockState != null && stockState.getExpressFee() != null) {
            freight += AppSwitchUtil.toDoubleSafe(stockState.getExpressFee().getActualFee());
            freightReduce = AppSwitchUtil.toDoubleSafe(stockState.getExpressFee().getDiscountFee());
            originFreight = AppSwitchUtil.toDoubleSafe(stockState.getExpressFee().getOriginalFee());
        } else {
            originFreight = 0;
            freightReduce = 0;
        }
        // Also recomputes the payment.
        updateFreight(freight, originFreight, freightReduce);
        // Coin is reset to zero after each recalculation.
        updateJiujiCoinDisplay(0d);
        // Points are re-applied only if the user had them on.
        refreshIntegralStateIfNeeded();
        // Balance is reset to zero as well.
        updateBalance(0d);
    }

    /**
     * The extra delivery block is hidden for door delivery and shown otherwise; the appointment
     * section may show only while the card is not empty.
     */
    public void refreshDeliveryVisibility() {
        // Gone when the mode is door delivery.
        ViewKt.setGone(binding.layoutDistribution.llDeliveryExtra, distributionType == TYPE_DOOR_DELIVERY);
        updateTradeInVisibility(ViewKt.isGone(binding.layoutDistribution.tvDistributionEmpty));
    }

    /**
     * Writes the goods amount, the deposit in deposit mode and the original total otherwise, using
     * the return format when it is negative. It also writes the item count and then refreshes the
     * activity discount and the payment.
     */
    public void updateCountText(int count) {
        if (isDepositMode()) {
            productPrice.setText(String.format(getString(R.string.count_product_pric_return), AppSwitchUtil.formatMoney(Math.abs(depositPrice) + "")));
            productPrice.setTag(depositPrice);
        } else {
            // A negative original total shows its absolute value in the return format.
            if (originalTotalPrice < 0) {
                productPrice.setText(String.format(getString(R.string.count_product_pric_return), AppSwitchUtil.formatMoney(Math.abs(originalTotalPrice) + "")));
            } else {
                productPrice.setText(String.format(getString(R.string.count_product_pric), AppSwitchUtil.formatMoney(Math.abs(originalTotalPrice) + "")));
            }
            // The tag keeps the signed value.
            productPrice.setTag(originalTotalPrice);
        }
        // Example: 3 gives "共3件，".
        productCount.setText("共" + count + "件，");
        updateActivityDiscount();
        refreshPayment();
    }

    /**
     * Reloads the page without the trade-in pop-up and without the chosen address.
     */
    public void reloadWithoutTradeIn() {
        // renderOrderEntity clears this after skipping the pop-up once.
        skipTradeInDialog = true;
        selectedAddress = null;
        setUp();
    }

    /**
     * Stores the refresh flag; this class only keeps it.
     */
    public void setRefreshFlag(boolean refresh) {
        refreshFlag = refresh;
    }

    /**
     * Subclass reads the launch intent and sets up the first request; called from onCreate after
     * the views exist.
     */
    public abstract void handleIntent(Intent intent);

    /**
     * Subclass reloads coupons for the given codes, delivery, store and address.
     */
    protected abstract void reloadCouponList(String couponCodes, String distributionType, String storeId, String addressId);

    /**
     * Subclass loads stock; changeTime tells it whether the delivery time should change too. Its
     * result is expected to reach onStockLoaded.
     */
    protected abstract void requestStock(boolean changeTime);

    /**
     * Subclass opens the coupon picker with the current codes and delivery.
     */
    protected abstract void openCouponPicker(CouponBean coupon, String couponCodes, String couponName, String distributionType, String storeId, String addressId);

    /**
     * Subclass requests a new confirmation for the basket ids and delivery; its result is expected
     * to reach renderOrderEntity.
     */
    protected abstract void requestConfirmOrder(String ids, int type, String storeId, String addressId);

    /**
     * Subclass submits the built order.
     */
    protected abstract void submitOrder(CommitOrderEntity order);

    /**
     * Subclass shows its loading state; called before recommended-part and restricted-purchase
     * reloads.
     */
    public abstract void showLoading();

    /**
     * Holds the views of one service sub-row from createServiceItemHolder; the caller toggles the
     * tag, price and count views per row type.
     */
    public static class ServiceItemHolder {
        public View view;      // 外层 view
        public TextView tvTag;   // 标签：[特价] [赠品] [包装]
        public TextView tvName; // 名称
        public TextView tvPrice;  // 价格
        public TextView tvCount;   // 数量：x1、x2
    }
}
