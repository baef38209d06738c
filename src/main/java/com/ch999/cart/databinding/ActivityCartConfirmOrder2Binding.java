/*
 * Binds the views of the activity_cart_confirm_order2 layout to typed final fields, so screen code
 * can reach them without doing its own lookups. An instance comes from inflate, which inflates
 * that layout and passes the root to bind, or from bind called on a root that was inflated
 * elsewhere. bind looks up each required id below the root in a fixed order and wraps four
 * included sections in their own binding classes. It throws at the first id it cannot find, naming
 * that id. The private constructor stores what bind found, then fills a second group of fields:
 * nine lookups that may come back null, and alternate names for views already stored. No field
 * changes after construction.
 */
package com.ch999.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.View.MDToolbar;
import com.ch999.cart.R;
import com.ch999.cart.view.MyScrollView;
import com.ch999.jiujibase.databinding.LayoutShunshoumaiContainerBinding;
import com.ch999.jiujibase.view.CustomBoldTextView;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.jiujibase.view.TextImageView;
import com.ch999.jiujibase.view.widget.NestedScrollViewPager2;
import com.ch999.lib.view.textview.JiujiClearableEditText;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Implements ViewBinding, whose only requirement here is getRoot. Everything else is public final
 * fields plus three static factories: two inflate overloads and bind.
 */
public final class ActivityCartConfirmOrder2Binding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot. bind casts it to
   * RelativeLayout partway through its checks, so a root of any other type passes the earlier
   * lookups and then fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bgToolBar;

  /**
   * Holds a binding for the included distribution section rather than a View, so its children are
   * reached through this object. layoutDistribution is a second name for the same binding
   * instance.
   */
  @NonNull
  public final LayoutCartConfirmDistributionBinding clDistribution;

  @NonNull
  public final ConstraintLayout clPriceStyle1;

  /**
   * Typed LinearLayout despite its cl prefix, so code that treats it as a ConstraintLayout will
   * not compile. llShareCode refers to this same view.
   */
  @NonNull
  public final LinearLayout clShareCode;

  /**
   * A ConstraintLayout Barrier draws nothing. It positions the views constrained to it against the
   * far edge of the views it references, so it shifts when the referenced price texts change
   * length.
   */
  @NonNull
  public final Barrier confirmOrderBarrierPrice;

  @NonNull
  public final TextView confirmOrderBottomBuy;

  @NonNull
  public final TextView confirmOrderBottomExpressHint;

  @NonNull
  public final LinearLayout confirmOrderBottomOption;

  @NonNull
  public final TextView confirmOrderBottomPrice;

  @NonNull
  public final ImageView confirmOrderDiscountBtn;

  @NonNull
  public final ConstraintLayout confirmOrderGuidance;

  /**
   * Declared as a plain EditText, unlike inputShareCode, which is a JiujiClearableEditText. The
   * neighbouring confirmOrderGuidanceInputClear image is a separate view, and this class wires no
   * listener between the two.
   */
  @NonNull
  public final EditText confirmOrderGuidanceInput;

  @NonNull
  public final ImageView confirmOrderGuidanceInputClear;

  @NonNull
  public final TextView confirmOrderGuidanceLabel;

  @NonNull
  public final TextView confirmOrderMemberDiscountTag;

  @NonNull
  public final TextView confirmOrderMemberDiscountTitle;

  @NonNull
  public final ConstraintLayout confirmOrderRecommend;

  @NonNull
  public final TextView confirmOrderRecommendDescribe;

  /**
   * Required even when the recommend section is not shown. A layout without
   * confirm_order_recommend_list makes bind throw, whatever the visibility of its container.
   */
  @NonNull
  public final NestedScrollViewPager2 confirmOrderRecommendList;

  @NonNull
  public final CustomBoldTextView confirmOrderRecommendTitle;

  @NonNull
  public final TextView confirmOrderRemarkInfo;

  @NonNull
  public final TextView confirmOrderRemarkTittle;

  @NonNull
  public final RecyclerView confirmPayDelivery;

  /**
   * Not looked up under an id. bind passes the cast root here, so this field and getRoot return
   * one object.
   */
  @NonNull
  public final RelativeLayout confirmRootView;

  @NonNull
  public final TextView finalPriceDeclare;

  @NonNull
  public final FrameLayout flAboveConfirm;

  @NonNull
  public final View hookForInstallment;

  /**
   * Same object as etShareCode. Both names have the JiujiClearableEditText type, so neither needs
   * a cast.
   */
  @NonNull
  public final JiujiClearableEditText inputShareCode;

  /**
   * Binding for the included installment card. bind wraps the found view before storing it, so
   * this field never holds the raw view.
   */
  @NonNull
  public final LayoutCartConfirmInstallmentBinding installmentCard;

  @NonNull
  public final ImageView ivDeliveryHelp;

  @NonNull
  public final ImageView ivHyzkPricRight;

  @NonNull
  public final ImageView ivJfdyPricRight;

  @NonNull
  public final ImageView ivJjbdyPricRight;

  @NonNull
  public final ImageView ivPickUpOnStreet;

  @NonNull
  public final ImageView ivQuickPickUp;

  /**
   * Also exposed as ivTopBackground. Both names refer to one ImageView.
   */
  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivYejkPricRight;

  @NonNull
  public final LinearLayout layoutGuidanceAndRemark;

  @NonNull
  public final LinearLayout layoutPriceInfo;

  /**
   * Its binding type comes from the jiujibase databinding package. The other three included
   * sections use binding classes from this package, which is why only this one is imported.
   */
  @NonNull
  public final LayoutShunshoumaiContainerBinding layoutShunshoumai;

  @NonNull
  public final LinearLayout llExpressFeeTitle;

  @NonNull
  public final LinearLayout llHdyhPric;

  @NonNull
  public final LinearLayout llJfdyPric;

  @NonNull
  public final LinearLayout llJjbdyPric;

  @NonNull
  public final LinearLayout llMemberDiscountPric;

  @NonNull
  public final LinearLayout llOrderInvoice;

  @NonNull
  public final LinearLayout llOrderRemark;

  @NonNull
  public final LinearLayout llOtherDiscount;

  @NonNull
  public final LinearLayout llPickUpOnStreet;

  @NonNull
  public final LinearLayout llProdcutPric;

  @NonNull
  public final LinearLayout llProducInfo;

  @NonNull
  public final LinearLayout llQuickPickUp;

  @NonNull
  public final LinearLayout llShopSubsidy;

  /**
   * Declared ConstraintLayout, while the neighbouring ll rows are LinearLayout. The layout must
   * therefore supply a ConstraintLayout, or a subclass of it, under ll_yejk_pric.
   */
  @NonNull
  public final ConstraintLayout llYejkPric;

  @NonNull
  public final LinearLayout llYhmPric;

  @NonNull
  public final LinearLayout llYunfeiOriginPric;

  @NonNull
  public final LinearLayout llYunfeiPric;

  @NonNull
  public final LinearLayout llYunfeiPricReduce;

  @NonNull
  public final LoadingLayout loadingLayout;

  /**
   * Same object as sbStreetPickup. A listener or checked state set through either name applies to
   * this one switch.
   */
  @NonNull
  public final SwitchButton sbPickUpOnStreet;

  /**
   * Same object as sbQuickPickup. The two names differ only in the case of one letter.
   */
  @NonNull
  public final SwitchButton sbQuickPickUp;

  @NonNull
  public final LinearLayout slLimitationArrive;

  @NonNull
  public final LinearLayout slTradeIn;

  /**
   * Binding for the included subsidy price section. It is built from the view found under
   * R.id.subsidy_price_info and stored in place of that view.
   */
  @NonNull
  public final ItemOrderSubsidyPriceInfoBinding subsidyPriceInfo;

  /**
   * scrollView is a second name for this same MyScrollView.
   */
  @NonNull
  public final MyScrollView svOrderConfirm;

  @NonNull
  public final TextView thirtyMinHintText;

  @NonNull
  public final TextView thirtyMinPriceText;

  @NonNull
  public final ImageView thirtyMinRushImg;

  /**
   * Shared with sbFastSend, together with the other four thirtyMin views, which make up the
   * FastSend group of names.
   */
  @NonNull
  public final SwitchButton thirtyMinRushSb;

  @NonNull
  public final TextView thirtyMinRushText;

  @NonNull
  public final MDToolbar toolbar;

  @NonNull
  public final SwitchButton tradeInArrowSwitchBtn;

  @NonNull
  public final TextView tradeInBottomTvDes;

  @NonNull
  public final ImageView tradeInImg;

  @NonNull
  public final TextView tradeInRightTvDes;

  @NonNull
  public final TextView tradeInRightTvPrice;

  @NonNull
  public final TextView tvBalanceTips;

  @NonNull
  public final TextView tvBalanceTotal;

  @NonNull
  public final TextView tvConfirmOrderTotalDiscount;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvExpressLabel;

  @NonNull
  public final TextView tvHdyhPric;

  @NonNull
  public final TextView tvHdyhTitle;

  /**
   * Typed RoundButton even though its name starts with tv. bind casts the view under
   * tvInstallmentPerPeriod to that type.
   */
  @NonNull
  public final RoundButton tvInstallmentPerPeriod;

  @NonNull
  public final TextView tvIntegralExchange;

  @NonNull
  public final TextView tvIntegralLabel;

  @NonNull
  public final TextView tvJfdyPric;

  @NonNull
  public final TextView tvJjbdyLabel;

  @NonNull
  public final TextView tvJjbdyPric;

  @NonNull
  public final TextView tvMemberDiscountPric;

  @NonNull
  public final TextView tvOrderInvoiceContent;

  @NonNull
  public final TextView tvOtherDiscountPrice;

  @NonNull
  public final TextView tvOtherDiscountTips;

  @NonNull
  public final TextView tvPickUpOnStreetTips;

  @NonNull
  public final TextView tvPickUpOnStreetTitle;

  @NonNull
  public final TextView tvProdcutPric;

  @NonNull
  public final TextView tvProdcutPricTitle;

  @NonNull
  public final TextView tvQuickPickUpTips;

  @NonNull
  public final TextView tvQuickPickUpTitle;

  @NonNull
  public final TextView tvShareCodeLabel;

  @NonNull
  public final TextView tvShopSubsidyLabel;

  @NonNull
  public final TextView tvShopSubsidyPrice;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Declared as TextImageView. The lookup in bind casts to that type, so the layout must use it
   * under tvVipFreeExpressTips.
   */
  @NonNull
  public final TextImageView tvVipFreeExpressTips;

  @NonNull
  public final TextView tvYejkPric;

  @NonNull
  public final TextView tvYhmPric;

  @NonNull
  public final TextView tvYunfeiOriginPric;

  /**
   * Also stored as yejkPricText, so writes through either name change this one TextView.
   */
  @NonNull
  public final TextView tvYunfeiPric;

  @NonNull
  public final TextView tvYunfeiPricReduce;

  @NonNull
  public final View viewBg;


  // Names the confirm-order pages read, for the views above (and the few rows only they use).
  public final LinearLayout llPayment;
  public final View vPaymentDivider;
  public final LinearLayout llFastSend;
  public final ImageView ivFastSendTip;
  public final ImageView ivExpeditedTip;
  public final LinearLayout llGovernmentCoupon;
  public final View vCouponCode;
  public final TextView tvExtraPrice;
  public final TextView tvExpressNormalText;
  /**
   * Every field from here down is a second name for a view that is already held above. Each is
   * assigned from a required parameter except tvExtraDiscount, which copies the optional
   * tvExtraPrice and so may be null.
   */
  public final LayoutCartConfirmDistributionBinding layoutDistribution;
  public final MyScrollView scrollView;
  public final EditText etCh999Id;
  public final ImageView ivClearCh999Id;
  public final ConstraintLayout llGuide;
  /**
   * Same object as inputShareCode, with the same declared type.
   */
  public final JiujiClearableEditText etShareCode;
  public final LinearLayout llShareCode;
  public final ImageView ivBalanceArrow;
  public final ImageView ivIntegralArrow;
  public final ImageView ivJiujiCoinArrow;
  public final ImageView ivFastSendIcon;
  public final SwitchButton sbFastSend;
  public final TextView tvFastSendDesc;
  public final TextView tvFastSendFee;
  public final TextView tvFastSendTitle;
  public final ImageView ivQuickPickupIcon;
  public final LinearLayout llQuickPickup;
  public final SwitchButton sbQuickPickup;
  public final TextView tvQuickPickupDesc;
  public final TextView tvQuickPickupTitle;
  public final ImageView ivStreetPickupIcon;
  public final LinearLayout llStreetPickup;
  public final SwitchButton sbStreetPickup;
  public final TextView tvStreetPickupDesc;
  public final TextView tvStreetPickupTitle;
  public final ImageView ivTopBackground;
  public final ImageView ivTradeInIcon;
  public final View vToolbarBackground;
  public final LinearLayout llInvoice;
  public final TextView tvInvoiceRealName;
  public final LinearLayout llProductContainer;
  public final LinearLayout llRemark;
  public final TextView tvRemark;
  public final TextView tvBalanceMessage;
  public final TextView tvBalancePrice;
  public final TextView tvBalanceTitle;
  public final TextView tvCouponPrice;
  public final TextView tvDiscountTotal;
  public final TextView tvOtherDiscountTitle;
  public final TextView tvFinalPrice;
  public final TextView tvFreightTitle;
  public final TextView tvIntegralPrice;
  public final TextView tvIntegralTitle;
  public final TextView tvJiujiCoinPrice;
  public final TextView tvJiujiCoinTitle;
  public final TextView tvMemberDiscountPrice;
  public final TextView tvMemberDiscountTag;
  public final TextView tvMemberInterestTitle;
  public final TextView tvTotalSaved;
  /**
   * Assigned from tvYunfeiPric in the constructor. tvYejkPric is reached instead as
   * tvBalancePrice.
   */
  public final TextView yejkPricText;
  public final TextView shopSubsidyLabelText;
  public final TextView shopSubsidyPriceText;
  /**
   * May be null. It copies tvExtraPrice, which comes from an optional lookup.
   */
  public final TextView tvExtraDiscount;

  /**
   * Private, so instances come only from bind, which has already rejected every null. The
   * parameter order must match the call in bind exactly, because many neighbouring parameters
   * share a type and a swapped pair would still compile.
   */
  private ActivityCartConfirmOrder2Binding(@NonNull RelativeLayout rootView, @NonNull View bgToolBar,
      @NonNull LayoutCartConfirmDistributionBinding clDistribution,
      @NonNull ConstraintLayout clPriceStyle1, @NonNull LinearLayout clShareCode,
      @NonNull Barrier confirmOrderBarrierPrice, @NonNull TextView confirmOrderBottomBuy,
      @NonNull TextView confirmOrderBottomExpressHint,
      @NonNull LinearLayout confirmOrderBottomOption, @NonNull TextView confirmOrderBottomPrice,
      @NonNull ImageView confirmOrderDiscountBtn, @NonNull ConstraintLayout confirmOrderGuidance,
      @NonNull EditText confirmOrderGuidanceInput,
      @NonNull ImageView confirmOrderGuidanceInputClear,
      @NonNull TextView confirmOrderGuidanceLabel,
      @NonNull TextView confirmOrderMemberDiscountTag,
      @NonNull TextView confirmOrderMemberDiscountTitle,
      @NonNull ConstraintLayout confirmOrderRecommend,
      @NonNull TextView confirmOrderRecommendDescribe,
      @NonNull NestedScrollViewPager2 confirmOrderRecommendList,
      @NonNull CustomBoldTextView confirmOrderRecommendTitle,
      @NonNull TextView confirmOrderRemarkInfo, @NonNull TextView confirmOrderRemarkTittle,
      @NonNull RecyclerView confirmPayDelivery, @NonNull RelativeLayout confirmRootView,
      @NonNull TextView finalPriceDeclare, @NonNull FrameLayout flAboveConfirm,
      @NonNull View hookForInstallment, @NonNull JiujiClearableEditText inputShareCode,
      @NonNull LayoutCartConfirmInstallmentBinding installmentCard,
      @NonNull ImageView ivDeliveryHelp, @NonNull ImageView ivHyzkPricRight,
      @NonNull ImageView ivJfdyPricRight, @NonNull ImageView ivJjbdyPricRight,
      @NonNull ImageView ivPickUpOnStreet, @NonNull ImageView ivQuickPickUp,
      @NonNull ImageView ivTop, @NonNull ImageView ivYejkPricRight,
      @NonNull LinearLayout layoutGuidanceAndRemark, @NonNull LinearLayout layoutPriceInfo,
      @NonNull LayoutShunshoumaiContainerBinding layoutShunshoumai,
      @NonNull LinearLayout llExpressFeeTitle, @NonNull LinearLayout llHdyhPric,
      @NonNull LinearLayout llJfdyPric, @NonNull LinearLayout llJjbdyPric,
      @NonNull LinearLayout llMemberDiscountPric, @NonNull LinearLayout llOrderInvoice,
      @NonNull LinearLayout llOrderRemark, @NonNull LinearLayout llOtherDiscount,
      @NonNull LinearLayout llPickUpOnStreet, @NonNull LinearLayout llProdcutPric,
      @NonNull LinearLayout llProducInfo, @NonNull LinearLayout llQuickPickUp,
      @NonNull LinearLayout llShopSubsidy, @NonNull ConstraintLayout llYejkPric,
      @NonNull LinearLayout llYhmPric, @NonNull LinearLayout llYunfeiOriginPric,
      @NonNull LinearLayout llYunfeiPric, @NonNull LinearLayout llYunfeiPricReduce,
      @NonNull LoadingLayout loadingLayout, @NonNull SwitchButton sbPickUpOnStreet,
      @NonNull SwitchButton sbQuickPickUp, @NonNull LinearLayout slLimitationArrive,
      @NonNull LinearLayout slTradeIn, @NonNull ItemOrderSubsidyPriceInfoBinding subsidyPriceInfo,
      @NonNull MyScrollView svOrderConfirm, @NonNull TextView thirtyMinHintText,
      @NonNull TextView thirtyMinPriceText, @NonNull ImageView thirtyMinRushImg,
      @NonNull SwitchButton thirtyMinRushSb, @NonNull TextView thirtyMinRushText,
      @NonNull MDToolbar toolbar, @NonNull SwitchButton tradeInArrowSwitchBtn,
      @NonNull TextView tradeInBottomTvDes, @NonNull ImageView tradeInImg,
      @NonNull TextView tradeInRightTvDes, @NonNull TextView tradeInRightTvPrice,
      @NonNull TextView tvBalanceTips, @NonNull TextView tvBalanceTotal,
      @NonNull TextView tvConfirmOrderTotalDiscount, @NonNull TextView tvCount,
      @NonNull TextView tvExpressLabel, @NonNull TextView tvHdyhPric,
      @NonNull TextView tvHdyhTitle, @NonNull RoundButton tvInstallmentPerPeriod,
      @NonNull TextView tvIntegralExchange, @NonNull TextView tvIntegralLabel,
      @NonNull TextView tvJfdyPric, @NonNull TextView tvJjbdyLabel, @NonNull TextView tvJjbdyPric,
      @NonNull TextView tvMemberDiscountPric, @NonNull TextView tvOrderInvoiceContent,
      @NonNull TextView tvOtherDiscountPrice, @NonNull TextView tvOtherDiscountTips,
      @NonNull TextView tvPickUpOnStreetTips, @NonNull TextView tvPickUpOnStreetTitle,
      @NonNull TextView tvProdcutPric, @NonNull TextView tvProdcutPricTitle,
      @NonNull TextView tvQuickPickUpTips, @NonNull TextView tvQuickPickUpTitle,
      @NonNull TextView tvShareCodeLabel, @NonNull TextView tvShopSubsidyLabel,
      @NonNull TextView tvShopSubsidyPrice, @NonNull TextView tvTotalPrice,
      @NonNull TextImageView tvVipFreeExpressTips, @NonNull TextView tvYejkPric,
      @NonNull TextView tvYhmPric, @NonNull TextView tvYunfeiOriginPric,
      @NonNull TextView tvYunfeiPric, @NonNull TextView tvYunfeiPricReduce,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.bgToolBar = bgToolBar;
    this.clDistribution = clDistribution;
    this.clPriceStyle1 = clPriceStyle1;
    this.clShareCode = clShareCode;
    this.confirmOrderBarrierPrice = confirmOrderBarrierPrice;
    this.confirmOrderBottomBuy = confirmOrderBottomBuy;
    this.confirmOrderBottomExpressHint = confirmOrderBottomExpressHint;
    this.confirmOrderBottomOption = confirmOrderBottomOption;
    this.confirmOrderBottomPrice = confirmOrderBottomPrice;
    this.confirmOrderDiscountBtn = confirmOrderDiscountBtn;
    this.confirmOrderGuidance = confirmOrderGuidance;
    this.confirmOrderGuidanceInput = confirmOrderGuidanceInput;
    this.confirmOrderGuidanceInputClear = confirmOrderGuidanceInputClear;
    this.confirmOrderGuidanceLabel = confirmOrderGuidanceLabel;
    this.confirmOrderMemberDiscountTag = confirmOrderMemberDiscountTag;
    this.confirmOrderMemberDiscountTitle = confirmOrderMemberDiscountTitle;
    this.confirmOrderRecommend = confirmOrderRecommend;
    this.confirmOrderRecommendDescribe = confirmOrderRecommendDescribe;
    this.confirmOrderRecommendList = confirmOrderRecommendList;
    this.confirmOrderRecommendTitle = confirmOrderRecommendTitle;
    this.confirmOrderRemarkInfo = confirmOrderRemarkInfo;
    this.confirmOrderRemarkTittle = confirmOrderRemarkTittle;
    this.confirmPayDelivery = confirmPayDelivery;
    // Receives the same cast root that is passed as rootView, so the two fields are one object.
    this.confirmRootView = confirmRootView;
    this.finalPriceDeclare = finalPriceDeclare;
    this.flAboveConfirm = flAboveConfirm;
    this.hookForInstallment = hookForInstallment;
    this.inputShareCode = inputShareCode;
    this.installmentCard = installmentCard;
    this.ivDeliveryHelp = ivDeliveryHelp;
    this.ivHyzkPricRight = ivHyzkPricRight;
    this.ivJfdyPricRight = ivJfdyPricRight;
    this.ivJjbdyPricRight = ivJjbdyPricRight;
    this.ivPickUpOnStreet = ivPickUpOnStreet;
    this.ivQuickPickUp = ivQuickPickUp;
    this.ivTop = ivTop;
    this.ivYejkPricRight = ivYejkPricRight;
    this.layoutGuidanceAndRemark = layoutGuidanceAndRemark;
    this.layoutPriceInfo = layoutPriceInfo;
    // Stores the wrapped binding, not a View. bind built it from the view found under
    // R.id.layoutShunshoumai.
    this.layoutShunshoumai = layoutShunshoumai;
    this.llExpressFeeTitle = llExpressFeeTitle;
    this.llHdyhPric = llHdyhPric;
    this.llJfdyPric = llJfdyPric;
    this.llJjbdyPric = llJjbdyPric;
    this.llMemberDiscountPric = llMemberDiscountPric;
    this.llOrderInvoice = llOrderInvoice;
    this.llOrderRemark = llOrderRemark;
    this.llOtherDiscount = llOtherDiscount;
    this.llPickUpOnStreet = llPickUpOnStreet;
    this.llProdcutPric = llProdcutPric;
    this.llProducInfo = llProducInfo;
    this.llQuickPickUp = llQuickPickUp;
    this.llShopSubsidy = llShopSubsidy;
    this.llYejkPric = llYejkPric;
    this.llYhmPric = llYhmPric;
    this.llYunfeiOriginPric = llYunfeiOriginPric;
    this.llYunfeiPric = llYunfeiPric;
    this.llYunfeiPricReduce = llYunfeiPricReduce;
    this.loadingLayout = loadingLayout;
    this.sbPickUpOnStreet = sbPickUpOnStreet;
    this.sbQuickPickUp = sbQuickPickUp;
    this.slLimitationArrive = slLimitationArrive;
    this.slTradeIn = slTradeIn;
    this.subsidyPriceInfo = subsidyPriceInfo;
    this.svOrderConfirm = svOrderConfirm;
    this.thirtyMinHintText = thirtyMinHintText;
    this.thirtyMinPriceText = thirtyMinPriceText;
    this.thirtyMinRushImg = thirtyMinRushImg;
    this.thirtyMinRushSb = thirtyMinRushSb;
    this.thirtyMinRushText = thirtyMinRushText;
    this.toolbar = toolbar;
    this.tradeInArrowSwitchBtn = tradeInArrowSwitchBtn;
    this.tradeInBottomTvDes = tradeInBottomTvDes;
    this.tradeInImg = tradeInImg;
    this.tradeInRightTvDes = tradeInRightTvDes;
    this.tradeInRightTvPrice = tradeInRightTvPrice;
    this.tvBalanceTips = tvBalanceTips;
    this.tvBalanceTotal = tvBalanceTotal;
    this.tvConfirmOrderTotalDiscount = tvConfirmOrderTotalDiscount;
    this.tvCount = tvCount;
    this.tvExpressLabel = tvExpressLabel;
    this.tvHdyhPric = tvHdyhPric;
    this.tvHdyhTitle = tvHdyhTitle;
    this.tvInstallmentPerPeriod = tvInstallmentPerPeriod;
    this.tvIntegralExchange = tvIntegralExchange;
    this.tvIntegralLabel = tvIntegralLabel;
    this.tvJfdyPric = tvJfdyPric;
    this.tvJjbdyLabel = tvJjbdyLabel;
    this.tvJjbdyPric = tvJjbdyPric;
    this.tvMemberDiscountPric = tvMemberDiscountPric;
    this.tvOrderInvoiceContent = tvOrderInvoiceContent;
    this.tvOtherDiscountPrice = tvOtherDiscountPrice;
    this.tvOtherDiscountTips = tvOtherDiscountTips;
    this.tvPickUpOnStreetTips = tvPickUpOnStreetTips;
    this.tvPickUpOnStreetTitle = tvPickUpOnStreetTitle;
    this.tvProdcutPric = tvProdcutPric;
    this.tvProdcutPricTitle = tvProdcutPricTitle;
    this.tvQuickPickUpTips = tvQuickPickUpTips;
    this.tvQuickPickUpTitle = tvQuickPickUpTitle;
    this.tvShareCodeLabel = tvShareCodeLabel;
    this.tvShopSubsidyLabel = tvShopSubsidyLabel;
    this.tvShopSubsidyPrice = tvShopSubsidyPrice;
    this.tvTotalPrice = tvTotalPrice;
    this.tvVipFreeExpressTips = tvVipFreeExpressTips;
    this.tvYejkPric = tvYejkPric;
    this.tvYhmPric = tvYhmPric;
    this.tvYunfeiOriginPric = tvYunfeiOriginPric;
    this.tvYunfeiPric = tvYunfeiPric;
    this.tvYunfeiPricReduce = tvYunfeiPricReduce;
    this.viewBg = viewBg;
    // These are looked up here rather than in bind, so an id missing from the layout leaves the
    // field null instead of throwing, and code that reads them must check for null.
    // findChildViewById searches only the root's children and their subtrees.
    this.llPayment = ViewBindings.findChildViewById(rootView, R.id.llPayment);
    // The generic lookup result is cast to the field's type on assignment. A view of another type
    // under this id would therefore throw ClassCastException here, during construction.
    this.vPaymentDivider = ViewBindings.findChildViewById(rootView, R.id.vPaymentDivider);
    this.llFastSend = ViewBindings.findChildViewById(rootView, R.id.llFastSend);
    this.ivFastSendTip = ViewBindings.findChildViewById(rootView, R.id.ivFastSendTip);
    this.ivExpeditedTip = ViewBindings.findChildViewById(rootView, R.id.ivExpeditedTip);
    this.llGovernmentCoupon = ViewBindings.findChildViewById(rootView, R.id.llGovernmentCoupon);
    this.vCouponCode = ViewBindings.findChildViewById(rootView, R.id.vCouponCode);
    // Must stay above the tvExtraDiscount assignment, which reads this field by its simple name.
    // Java refuses to compile a read of a blank final field before it is assigned.
    this.tvExtraPrice = ViewBindings.findChildViewById(rootView, R.id.tvExtraPrice);
    this.tvExpressNormalText = ViewBindings.findChildViewById(rootView, R.id.tvExpressNormalText);
    // Each assignment from here on gives an existing view a second name. Both names hold one
    // object, so text or visibility set through either is seen through both.
    this.layoutDistribution = clDistribution;
    // scrollView and svOrderConfirm are one MyScrollView.
    this.scrollView = svOrderConfirm;
    // The guidance input, its clear image and the guidance container are published again as
    // etCh999Id, ivClearCh999Id and llGuide. The guidance label gets no second name.
    this.etCh999Id = confirmOrderGuidanceInput;
    this.ivClearCh999Id = confirmOrderGuidanceInputClear;
    this.llGuide = confirmOrderGuidance;
    // etShareCode and llShareCode point at inputShareCode and clShareCode. llShareCode keeps the
    // LinearLayout type that clShareCode has.
    this.etShareCode = inputShareCode;
    this.llShareCode = clShareCode;
    // The three row arrows are aliased in the order balance, integral and coin. ivHyzkPricRight
    // gets no second name and is reached only through its own field.
    this.ivBalanceArrow = ivYejkPricRight;
    this.ivIntegralArrow = ivJfdyPricRight;
    this.ivJiujiCoinArrow = ivJjbdyPricRight;
    // The five thirtyMin views become the FastSend group. sbFastSend and thirtyMinRushSb share
    // checked state and listeners because they are one switch.
    this.ivFastSendIcon = thirtyMinRushImg;
    this.sbFastSend = thirtyMinRushSb;
    this.tvFastSendDesc = thirtyMinHintText;
    this.tvFastSendFee = thirtyMinPriceText;
    this.tvFastSendTitle = thirtyMinRushText;
    // The QuickPickUp views reappear with the QuickPickup spelling. The names differ only in
    // letter case, so a search for one spelling misses uses of the other.
    this.ivQuickPickupIcon = ivQuickPickUp;
    this.llQuickPickup = llQuickPickUp;
    this.sbQuickPickup = sbQuickPickUp;
    this.tvQuickPickupDesc = tvQuickPickUpTips;
    this.tvQuickPickupTitle = tvQuickPickUpTitle;
    // The PickUpOnStreet views become the StreetPickup group, assigned in the order icon, row,
    // switch, tips and title.
    this.ivStreetPickupIcon = ivPickUpOnStreet;
    this.llStreetPickup = llPickUpOnStreet;
    this.sbStreetPickup = sbPickUpOnStreet;
    this.tvStreetPickupDesc = tvPickUpOnStreetTips;
    this.tvStreetPickupTitle = tvPickUpOnStreetTitle;
    // ivTopBackground and vToolbarBackground alias ivTop and bgToolBar. The toolbar itself has no
    // second name.
    this.ivTopBackground = ivTop;
    this.ivTradeInIcon = tradeInImg;
    this.vToolbarBackground = bgToolBar;
    // The invoice row and its content text are exposed as llInvoice and tvInvoiceRealName.
    this.llInvoice = llOrderInvoice;
    this.tvInvoiceRealName = tvOrderInvoiceContent;
    // llProductContainer is llProducInfo. The product price row llProdcutPric and its texts keep
    // only their own names.
    this.llProductContainer = llProducInfo;
    this.llRemark = llOrderRemark;
    // tvRemark is confirmOrderRemarkInfo. The remark title view confirmOrderRemarkTittle has no
    // second name.
    this.tvRemark = confirmOrderRemarkInfo;
    // tvBalanceMessage, tvBalancePrice and tvBalanceTitle draw on tvBalanceTips, tvYejkPric and
    // tvBalanceTotal. The title name maps to the total view.
    this.tvBalanceMessage = tvBalanceTips;
    this.tvBalancePrice = tvYejkPric;
    this.tvBalanceTitle = tvBalanceTotal;
    // tvCouponPrice is tvYhmPric. The row holding it, llYhmPric, has no second name.
    this.tvCouponPrice = tvYhmPric;
    // tvDiscountTotal takes tvOtherDiscountPrice, while tvTotalSaved below takes
    // tvConfirmOrderTotalDiscount. The two totals are different views.
    this.tvDiscountTotal = tvOtherDiscountPrice;
    this.tvOtherDiscountTitle = tvOtherDiscountTips;
    // tvFinalPrice is the tv_total_price view. confirmOrderBottomPrice and finalPriceDeclare are
    // separate views that keep only their own names.
    this.tvFinalPrice = tvTotalPrice;
    this.tvFreightTitle = tvExpressLabel;
    // The integral and coin rows keep their pairing: each price text becomes a Price name and each
    // label becomes a Title name.
    this.tvIntegralPrice = tvJfdyPric;
    this.tvIntegralTitle = tvIntegralLabel;
    this.tvJiujiCoinPrice = tvJjbdyPric;
    this.tvJiujiCoinTitle = tvJjbdyLabel;
    // The member discount price, tag and title become tvMemberDiscountPrice, tvMemberDiscountTag
    // and tvMemberInterestTitle.
    this.tvMemberDiscountPrice = tvMemberDiscountPric;
    this.tvMemberDiscountTag = confirmOrderMemberDiscountTag;
    this.tvMemberInterestTitle = confirmOrderMemberDiscountTitle;
    this.tvTotalSaved = tvConfirmOrderTotalDiscount;
    // yejkPricText gets tvYunfeiPric. tvYejkPric is already published as tvBalancePrice.
    this.yejkPricText = tvYunfeiPric;
    // The shop subsidy label and price get the names shopSubsidyLabelText and
    // shopSubsidyPriceText. Their row llShopSubsidy has no second name.
    this.shopSubsidyLabelText = tvShopSubsidyLabel;
    this.shopSubsidyPriceText = tvShopSubsidyPrice;
    // Reads the field set by the earlier lookup, not a parameter, so tvExtraDiscount is null
    // whenever tvExtraPrice is.
    this.tvExtraDiscount = tvExtraPrice;
  }

  /**
   * Returns the root that was handed to bind, which is also confirmRootView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent. The root is inflated without parent layout parameters and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static ActivityCartConfirmOrder2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityCartConfirmOrder2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching the view. With a non-null parent, the inflater
    // still uses it to build the root's layout params before the view is added by hand.
    View root = inflater.inflate(R.layout.activity_cart_confirm_order2, parent, false);
    // The view is attached before binding, so it is already in the parent if bind then throws for
    // a missing id.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout missing any required view surfaces from here as the NullPointerException thrown by
    // bind.
    return bind(root);
  }

  /**
   * Checks each required id below the given root in a fixed order and builds the binding only when
   * all are present. The root must be a RelativeLayout, and it is used directly rather than looked
   * up.
   */
  @NonNull
  public static ActivityCartConfirmOrder2Binding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, reporting the id looked up last.
    int id;
    // Only the first absent id in this order is reported. Once a check breaks, the checks after it
    // never run, so supplying one missing view can reveal the next.
    missingId: {
      // Worked case: with bgToolBar present and clDistribution absent, the second check breaks
      // while id still equals R.id.clDistribution. That id is the one named in the exception.
      id = R.id.bgToolBar;
      View bgToolBar = ViewBindings.findChildViewById(rootView, id);
      if (bgToolBar == null) {
        break missingId;
      }

      id = R.id.clDistribution;
      View clDistribution = ViewBindings.findChildViewById(rootView, id);
      if (clDistribution == null) {
        break missingId;
      }
      // The found view is wrapped by the included layout's own binding class. The wrapper, not the
      // raw view, is passed on and stored.
      LayoutCartConfirmDistributionBinding binddistributionBinding = LayoutCartConfirmDistributionBinding.bind(clDistribution);

      id = R.id.clPriceStyle1;
      ConstraintLayout clPriceStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (clPriceStyle1 == null) {
        break missingId;
      }

      id = R.id.clShareCode;
      // The local variable's type sets the cast, so the layout must declare a
      // LinearLayout-compatible view under clShareCode.
      LinearLayout clShareCode = ViewBindings.findChildViewById(rootView, id);
      if (clShareCode == null) {
        break missingId;
      }

      id = R.id.confirm_order_barrier_price;
      Barrier confirmOrderBarrierPrice = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderBarrierPrice == null) {
        break missingId;
      }

      id = R.id.confirm_order_bottom_buy;
      TextView confirmOrderBottomBuy = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderBottomBuy == null) {
        break missingId;
      }

      id = R.id.confirm_order_bottom_expressHint;
      TextView confirmOrderBottomExpressHint = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderBottomExpressHint == null) {
        break missingId;
      }

      id = R.id.confirm_order_bottom_option;
      LinearLayout confirmOrderBottomOption = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderBottomOption == null) {
        break missingId;
      }

      id = R.id.confirm_order_bottom_price;
      TextView confirmOrderBottomPrice = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderBottomPrice == null) {
        break missingId;
      }

      id = R.id.confirm_order_discount_btn;
      ImageView confirmOrderDiscountBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderDiscountBtn == null) {
        break missingId;
      }

      id = R.id.confirm_order_guidance;
      ConstraintLayout confirmOrderGuidance = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderGuidance == null) {
        break missingId;
      }

      id = R.id.confirm_order_guidance_input;
      EditText confirmOrderGuidanceInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderGuidanceInput == null) {
        break missingId;
      }

      id = R.id.confirm_order_guidance_input_clear;
      ImageView confirmOrderGuidanceInputClear = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderGuidanceInputClear == null) {
        break missingId;
      }

      id = R.id.confirm_order_guidance_label;
      TextView confirmOrderGuidanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderGuidanceLabel == null) {
        break missingId;
      }

      id = R.id.confirm_order_member_discount_tag;
      TextView confirmOrderMemberDiscountTag = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderMemberDiscountTag == null) {
        break missingId;
      }

      id = R.id.confirm_order_member_discount_title;
      TextView confirmOrderMemberDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderMemberDiscountTitle == null) {
        break missingId;
      }

      id = R.id.confirm_order_recommend;
      ConstraintLayout confirmOrderRecommend = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderRecommend == null) {
        break missingId;
      }

      id = R.id.confirm_order_recommend_describe;
      TextView confirmOrderRecommendDescribe = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderRecommendDescribe == null) {
        break missingId;
      }

      id = R.id.confirm_order_recommend_list;
      NestedScrollViewPager2 confirmOrderRecommendList = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderRecommendList == null) {
        break missingId;
      }

      id = R.id.confirm_order_recommend_title;
      CustomBoldTextView confirmOrderRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderRecommendTitle == null) {
        break missingId;
      }

      id = R.id.confirm_order_remark_info;
      TextView confirmOrderRemarkInfo = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderRemarkInfo == null) {
        break missingId;
      }

      id = R.id.confirm_order_remark_tittle;
      TextView confirmOrderRemarkTittle = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderRemarkTittle == null) {
        break missingId;
      }

      id = R.id.confirm_pay_delivery;
      RecyclerView confirmPayDelivery = ViewBindings.findChildViewById(rootView, id);
      if (confirmPayDelivery == null) {
        break missingId;
      }

      // The root is taken by cast instead of by lookup because findChildViewById searches only the
      // root's children and would never match the root's own id. No null check is needed here,
      // since rootView itself is the argument.
      RelativeLayout confirmRootView = (RelativeLayout) rootView;

      id = R.id.final_price_declare;
      TextView finalPriceDeclare = ViewBindings.findChildViewById(rootView, id);
      if (finalPriceDeclare == null) {
        break missingId;
      }

      id = R.id.flAboveConfirm;
      FrameLayout flAboveConfirm = ViewBindings.findChildViewById(rootView, id);
      if (flAboveConfirm == null) {
        break missingId;
      }

      id = R.id.hookForInstallment;
      View hookForInstallment = ViewBindings.findChildViewById(rootView, id);
      if (hookForInstallment == null) {
        break missingId;
      }

      id = R.id.inputShareCode;
      JiujiClearableEditText inputShareCode = ViewBindings.findChildViewById(rootView, id);
      if (inputShareCode == null) {
        break missingId;
      }

      id = R.id.installmentCard;
      // Located as a plain View and wrapped on the line after the check. Only the wrapper reaches
      // the constructor.
      View installmentCard = ViewBindings.findChildViewById(rootView, id);
      if (installmentCard == null) {
        break missingId;
      }
      LayoutCartConfirmInstallmentBinding bindinstallmentCard = LayoutCartConfirmInstallmentBinding.bind(installmentCard);

      id = R.id.ivDeliveryHelp;
      ImageView ivDeliveryHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivDeliveryHelp == null) {
        break missingId;
      }

      id = R.id.iv_hyzk_pric_right;
      ImageView ivHyzkPricRight = ViewBindings.findChildViewById(rootView, id);
      if (ivHyzkPricRight == null) {
        break missingId;
      }

      id = R.id.iv_jfdy_pric_right;
      ImageView ivJfdyPricRight = ViewBindings.findChildViewById(rootView, id);
      if (ivJfdyPricRight == null) {
        break missingId;
      }

      id = R.id.iv_jjbdy_pric_right;
      ImageView ivJjbdyPricRight = ViewBindings.findChildViewById(rootView, id);
      if (ivJjbdyPricRight == null) {
        break missingId;
      }

      id = R.id.ivPickUpOnStreet;
      ImageView ivPickUpOnStreet = ViewBindings.findChildViewById(rootView, id);
      if (ivPickUpOnStreet == null) {
        break missingId;
      }

      id = R.id.ivQuickPickUp;
      ImageView ivQuickPickUp = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickPickUp == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.iv_yejk_pric_right;
      ImageView ivYejkPricRight = ViewBindings.findChildViewById(rootView, id);
      if (ivYejkPricRight == null) {
        break missingId;
      }

      id = R.id.layoutGuidanceAndRemark;
      LinearLayout layoutGuidanceAndRemark = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuidanceAndRemark == null) {
        break missingId;
      }

      id = R.id.layoutPriceInfo;
      LinearLayout layoutPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceInfo == null) {
        break missingId;
      }

      id = R.id.layoutShunshoumai;
      // The local named layoutShunshoumai stays a raw View. The binding built from it next is what
      // gets passed on.
      View layoutShunshoumai = ViewBindings.findChildViewById(rootView, id);
      if (layoutShunshoumai == null) {
        break missingId;
      }
      LayoutShunshoumaiContainerBinding binglayoutShunshoumai = LayoutShunshoumaiContainerBinding.bind(layoutShunshoumai);

      id = R.id.llExpressFeeTitle;
      LinearLayout llExpressFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (llExpressFeeTitle == null) {
        break missingId;
      }

      id = R.id.ll_hdyh_pric;
      LinearLayout llHdyhPric = ViewBindings.findChildViewById(rootView, id);
      if (llHdyhPric == null) {
        break missingId;
      }

      id = R.id.ll_jfdy_pric;
      LinearLayout llJfdyPric = ViewBindings.findChildViewById(rootView, id);
      if (llJfdyPric == null) {
        break missingId;
      }

      id = R.id.ll_jjbdy_pric;
      LinearLayout llJjbdyPric = ViewBindings.findChildViewById(rootView, id);
      if (llJjbdyPric == null) {
        break missingId;
      }

      id = R.id.ll_member_discount_pric;
      LinearLayout llMemberDiscountPric = ViewBindings.findChildViewById(rootView, id);
      if (llMemberDiscountPric == null) {
        break missingId;
      }

      id = R.id.llOrderInvoice;
      LinearLayout llOrderInvoice = ViewBindings.findChildViewById(rootView, id);
      if (llOrderInvoice == null) {
        break missingId;
      }

      id = R.id.llOrderRemark;
      LinearLayout llOrderRemark = ViewBindings.findChildViewById(rootView, id);
      if (llOrderRemark == null) {
        break missingId;
      }

      id = R.id.llOtherDiscount;
      LinearLayout llOtherDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llOtherDiscount == null) {
        break missingId;
      }

      id = R.id.llPickUpOnStreet;
      LinearLayout llPickUpOnStreet = ViewBindings.findChildViewById(rootView, id);
      if (llPickUpOnStreet == null) {
        break missingId;
      }

      id = R.id.ll_prodcut_pric;
      LinearLayout llProdcutPric = ViewBindings.findChildViewById(rootView, id);
      if (llProdcutPric == null) {
        break missingId;
      }

      id = R.id.ll_produc_info;
      LinearLayout llProducInfo = ViewBindings.findChildViewById(rootView, id);
      if (llProducInfo == null) {
        break missingId;
      }

      id = R.id.llQuickPickUp;
      LinearLayout llQuickPickUp = ViewBindings.findChildViewById(rootView, id);
      if (llQuickPickUp == null) {
        break missingId;
      }

      id = R.id.llShopSubsidy;
      LinearLayout llShopSubsidy = ViewBindings.findChildViewById(rootView, id);
      if (llShopSubsidy == null) {
        break missingId;
      }

      // Declared ConstraintLayout, unlike the neighbouring ll rows, so the cast here fails if the
      // layout uses a LinearLayout under this id.
      id = R.id.ll_yejk_pric;
      ConstraintLayout llYejkPric = ViewBindings.findChildViewById(rootView, id);
      if (llYejkPric == null) {
        break missingId;
      }

      id = R.id.ll_yhm_pric;
      LinearLayout llYhmPric = ViewBindings.findChildViewById(rootView, id);
      if (llYhmPric == null) {
        break missingId;
      }

      id = R.id.ll_yunfei_origin_pric;
      LinearLayout llYunfeiOriginPric = ViewBindings.findChildViewById(rootView, id);
      if (llYunfeiOriginPric == null) {
        break missingId;
      }

      id = R.id.ll_yunfei_pric;
      LinearLayout llYunfeiPric = ViewBindings.findChildViewById(rootView, id);
      if (llYunfeiPric == null) {
        break missingId;
      }

      id = R.id.ll_yunfei_pric_reduce;
      LinearLayout llYunfeiPricReduce = ViewBindings.findChildViewById(rootView, id);
      if (llYunfeiPricReduce == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.sbPickUpOnStreet;
      SwitchButton sbPickUpOnStreet = ViewBindings.findChildViewById(rootView, id);
      if (sbPickUpOnStreet == null) {
        break missingId;
      }

      id = R.id.sbQuickPickUp;
      SwitchButton sbQuickPickUp = ViewBindings.findChildViewById(rootView, id);
      if (sbQuickPickUp == null) {
        break missingId;
      }

      id = R.id.sl_limitationArrive;
      LinearLayout slLimitationArrive = ViewBindings.findChildViewById(rootView, id);
      if (slLimitationArrive == null) {
        break missingId;
      }

      id = R.id.sl_tradeIn;
      LinearLayout slTradeIn = ViewBindings.findChildViewById(rootView, id);
      if (slTradeIn == null) {
        break missingId;
      }

      id = R.id.subsidy_price_info;
      // This is the fourth and last included section. It is wrapped the same way as clDistribution
      // before being used.
      View subsidyPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (subsidyPriceInfo == null) {
        break missingId;
      }
      ItemOrderSubsidyPriceInfoBinding bindsubsidyPriceInfo = ItemOrderSubsidyPriceInfoBinding.bind(subsidyPriceInfo);

      id = R.id.svOrderConfirm;
      MyScrollView svOrderConfirm = ViewBindings.findChildViewById(rootView, id);
      if (svOrderConfirm == null) {
        break missingId;
      }

      id = R.id.thirty_min_hint_text;
      TextView thirtyMinHintText = ViewBindings.findChildViewById(rootView, id);
      if (thirtyMinHintText == null) {
        break missingId;
      }

      id = R.id.thirty_min_price_text;
      TextView thirtyMinPriceText = ViewBindings.findChildViewById(rootView, id);
      if (thirtyMinPriceText == null) {
        break missingId;
      }

      id = R.id.thirty_min_rush_img;
      ImageView thirtyMinRushImg = ViewBindings.findChildViewById(rootView, id);
      if (thirtyMinRushImg == null) {
        break missingId;
      }

      id = R.id.thirty_min_rush_sb;
      SwitchButton thirtyMinRushSb = ViewBindings.findChildViewById(rootView, id);
      if (thirtyMinRushSb == null) {
        break missingId;
      }

      id = R.id.thirty_min_rush_text;
      TextView thirtyMinRushText = ViewBindings.findChildViewById(rootView, id);
      if (thirtyMinRushText == null) {
        break missingId;
      }

      // Typed MDToolbar, so a view of another class under this id throws ClassCastException at
      // this assignment instead of returning null.
      id = R.id.toolbar;
      MDToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tradeIn_arrow_switch_btn;
      SwitchButton tradeInArrowSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (tradeInArrowSwitchBtn == null) {
        break missingId;
      }

      id = R.id.tradeIn_bottom_tv_des;
      TextView tradeInBottomTvDes = ViewBindings.findChildViewById(rootView, id);
      if (tradeInBottomTvDes == null) {
        break missingId;
      }

      id = R.id.tradeIn_img;
      ImageView tradeInImg = ViewBindings.findChildViewById(rootView, id);
      if (tradeInImg == null) {
        break missingId;
      }

      id = R.id.tradeIn_right_tv_des;
      TextView tradeInRightTvDes = ViewBindings.findChildViewById(rootView, id);
      if (tradeInRightTvDes == null) {
        break missingId;
      }

      id = R.id.tradeIn_right_tv_price;
      TextView tradeInRightTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tradeInRightTvPrice == null) {
        break missingId;
      }

      id = R.id.tvBalanceTips;
      TextView tvBalanceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTips == null) {
        break missingId;
      }

      id = R.id.tvBalanceTotal;
      TextView tvBalanceTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTotal == null) {
        break missingId;
      }

      id = R.id.tvConfirmOrderTotalDiscount;
      TextView tvConfirmOrderTotalDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmOrderTotalDiscount == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvExpressLabel;
      TextView tvExpressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressLabel == null) {
        break missingId;
      }

      id = R.id.tv_hdyh_pric;
      TextView tvHdyhPric = ViewBindings.findChildViewById(rootView, id);
      if (tvHdyhPric == null) {
        break missingId;
      }

      id = R.id.tv_hdyh_title;
      TextView tvHdyhTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHdyhTitle == null) {
        break missingId;
      }

      id = R.id.tvInstallmentPerPeriod;
      RoundButton tvInstallmentPerPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallmentPerPeriod == null) {
        break missingId;
      }

      id = R.id.tvIntegralExchange;
      TextView tvIntegralExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralExchange == null) {
        break missingId;
      }

      id = R.id.tvIntegralLabel;
      TextView tvIntegralLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralLabel == null) {
        break missingId;
      }

      id = R.id.tv_jfdy_pric;
      TextView tvJfdyPric = ViewBindings.findChildViewById(rootView, id);
      if (tvJfdyPric == null) {
        break missingId;
      }

      id = R.id.tv_jjbdy_label;
      TextView tvJjbdyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvJjbdyLabel == null) {
        break missingId;
      }

      id = R.id.tv_jjbdy_pric;
      TextView tvJjbdyPric = ViewBindings.findChildViewById(rootView, id);
      if (tvJjbdyPric == null) {
        break missingId;
      }

      id = R.id.tv_member_discount_pric;
      TextView tvMemberDiscountPric = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberDiscountPric == null) {
        break missingId;
      }

      id = R.id.tvOrderInvoiceContent;
      TextView tvOrderInvoiceContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderInvoiceContent == null) {
        break missingId;
      }

      id = R.id.tvOtherDiscountPrice;
      TextView tvOtherDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tvOtherDiscountTips;
      TextView tvOtherDiscountTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherDiscountTips == null) {
        break missingId;
      }

      id = R.id.tvPickUpOnStreetTips;
      TextView tvPickUpOnStreetTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPickUpOnStreetTips == null) {
        break missingId;
      }

      id = R.id.tvPickUpOnStreetTitle;
      TextView tvPickUpOnStreetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPickUpOnStreetTitle == null) {
        break missingId;
      }

      id = R.id.tv_prodcut_pric;
      TextView tvProdcutPric = ViewBindings.findChildViewById(rootView, id);
      if (tvProdcutPric == null) {
        break missingId;
      }

      id = R.id.tv_prodcut_pric_title;
      TextView tvProdcutPricTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProdcutPricTitle == null) {
        break missingId;
      }

      id = R.id.tvQuickPickUpTips;
      TextView tvQuickPickUpTips = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickPickUpTips == null) {
        break missingId;
      }

      id = R.id.tvQuickPickUpTitle;
      TextView tvQuickPickUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickPickUpTitle == null) {
        break missingId;
      }

      id = R.id.tvShareCodeLabel;
      TextView tvShareCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCodeLabel == null) {
        break missingId;
      }

      id = R.id.tvShopSubsidyLabel;
      TextView tvShopSubsidyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvShopSubsidyLabel == null) {
        break missingId;
      }

      id = R.id.tvShopSubsidyPrice;
      TextView tvShopSubsidyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvShopSubsidyPrice == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tvVipFreeExpressTips;
      TextImageView tvVipFreeExpressTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVipFreeExpressTips == null) {
        break missingId;
      }

      id = R.id.tv_yejk_pric;
      TextView tvYejkPric = ViewBindings.findChildViewById(rootView, id);
      if (tvYejkPric == null) {
        break missingId;
      }

      id = R.id.tv_yhm_pric;
      TextView tvYhmPric = ViewBindings.findChildViewById(rootView, id);
      if (tvYhmPric == null) {
        break missingId;
      }

      id = R.id.tv_yunfei_origin_pric;
      TextView tvYunfeiOriginPric = ViewBindings.findChildViewById(rootView, id);
      if (tvYunfeiOriginPric == null) {
        break missingId;
      }

      id = R.id.tv_yunfei_pric;
      TextView tvYunfeiPric = ViewBindings.findChildViewById(rootView, id);
      if (tvYunfeiPric == null) {
        break missingId;
      }

      id = R.id.tv_yunfei_pric_reduce;
      TextView tvYunfeiPricReduce = ViewBindings.findChildViewById(rootView, id);
      if (tvYunfeiPricReduce == null) {
        break missingId;
      }

      // This is the last check. Reaching the return below means every required view was found.
      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Builds the binding with the root cast to RelativeLayout and the four section wrappers in
      // place of their raw views. The arguments follow the constructor's parameter order, and
      // same-typed neighbours would still compile if swapped.
      return new ActivityCartConfirmOrder2Binding((RelativeLayout) rootView, bgToolBar,
          binddistributionBinding, clPriceStyle1, clShareCode, confirmOrderBarrierPrice,
          confirmOrderBottomBuy, confirmOrderBottomExpressHint, confirmOrderBottomOption,
          confirmOrderBottomPrice, confirmOrderDiscountBtn, confirmOrderGuidance,
          confirmOrderGuidanceInput, confirmOrderGuidanceInputClear, confirmOrderGuidanceLabel,
          confirmOrderMemberDiscountTag, confirmOrderMemberDiscountTitle, confirmOrderRecommend,
          confirmOrderRecommendDescribe, confirmOrderRecommendList, confirmOrderRecommendTitle,
          confirmOrderRemarkInfo, confirmOrderRemarkTittle, confirmPayDelivery, confirmRootView,
          finalPriceDeclare, flAboveConfirm, hookForInstallment, inputShareCode,
          bindinstallmentCard, ivDeliveryHelp, ivHyzkPricRight, ivJfdyPricRight, ivJjbdyPricRight,
          ivPickUpOnStreet, ivQuickPickUp, ivTop, ivYejkPricRight, layoutGuidanceAndRemark,
          layoutPriceInfo, binglayoutShunshoumai, llExpressFeeTitle, llHdyhPric, llJfdyPric,
          llJjbdyPric, llMemberDiscountPric, llOrderInvoice, llOrderRemark, llOtherDiscount,
          llPickUpOnStreet, llProdcutPric, llProducInfo, llQuickPickUp, llShopSubsidy, llYejkPric,
          llYhmPric, llYunfeiOriginPric, llYunfeiPric, llYunfeiPricReduce, loadingLayout,
          sbPickUpOnStreet, sbQuickPickUp, slLimitationArrive, slTradeIn, bindsubsidyPriceInfo,
          svOrderConfirm, thirtyMinHintText, thirtyMinPriceText, thirtyMinRushImg, thirtyMinRushSb,
          thirtyMinRushText, toolbar, tradeInArrowSwitchBtn, tradeInBottomTvDes, tradeInImg,
          tradeInRightTvDes, tradeInRightTvPrice, tvBalanceTips, tvBalanceTotal,
          tvConfirmOrderTotalDiscount, tvCount, tvExpressLabel, tvHdyhPric, tvHdyhTitle,
          tvInstallmentPerPeriod, tvIntegralExchange, tvIntegralLabel, tvJfdyPric, tvJjbdyLabel,
          tvJjbdyPric, tvMemberDiscountPric, tvOrderInvoiceContent, tvOtherDiscountPrice,
          tvOtherDiscountTips, tvPickUpOnStreetTips, tvPickUpOnStreetTitle, tvProdcutPric,
          tvProdcutPricTitle, tvQuickPickUpTips, tvQuickPickUpTitle, tvShareCodeLabel,
          tvShopSubsidyLabel, tvShopSubsidyPrice, tvTotalPrice, tvVipFreeExpressTips, tvYejkPric,
          tvYhmPric, tvYunfeiOriginPric, tvYunfeiPric, tvYunfeiPricReduce, viewBg);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // form, so the message ends in id/ followed by the id's name; it throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of bind and inflate get this type,
    // not a checked exception, for a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
