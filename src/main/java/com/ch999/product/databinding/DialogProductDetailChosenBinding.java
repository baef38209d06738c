/*
 * Binds the views of the dialog_product_detail_chosen layout to typed, final fields, so callers
 * can reach them without doing their own ID lookups. Callers either inflate the layout through one
 * of the two inflate methods, which hand the new root to bind, or call bind directly on a view
 * tree they already have. bind finds each required child by ID in a fixed order and wraps four
 * included sub-layouts in their own binding objects. It fails with a NullPointerException naming
 * the first ID it could not find. The private constructor only stores what bind found, so every
 * instance has all of its fields set.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.view.CustomBoldTextView;
import com.ch999.jiujibase.view.InstallmentPickerView;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.jiujibase.view.TextImageView;
import com.ch999.product.R;
import com.gcssloop.widget.RCImageView;

/**
 * Immutable holder. Every public field is final and set once in the private constructor, and bind
 * is the only place that calls that constructor.
 */
public final class DialogProductDetailChosenBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts this same object into llChosenRoot, so
   * the two fields always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.base_layout. Each field name is the camelCase form of its view ID, so the
   * lookups below mix snake_case IDs such as btn_close with camelCase IDs such as btnBarcode.
   */
  @NonNull
  public final LinearLayout baseLayout;

  @NonNull
  public final TextImageView btnBarcode;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextImageView btnInstallmentRules;

  @NonNull
  public final ConstraintLayout clDeliveryStore;

  @NonNull
  public final CustomBoldTextView config;

  @NonNull
  public final TextView configInfo;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView countAdd;

  @NonNull
  public final ImageView countReduce;

  @NonNull
  public final CustomBoldTextView deal;

  @NonNull
  public final CustomBoldTextView dealAddCart;

  @NonNull
  public final RelativeLayout dealWait;

  @NonNull
  public final TextView deliveryStoreAddress;

  @NonNull
  public final ImageView deliveryStoreAddressArrow;

  @NonNull
  public final TextView deliveryStoreDescribe;

  @NonNull
  public final TextView deliveryStoreName;

  @NonNull
  public final TextImageView deliveryStoreNameDistance;

  @NonNull
  public final RoundButton detailSubsidy;

  @NonNull
  public final CustomBoldTextView esmokeBt;

  @NonNull
  public final ConstraintLayout flDeal;

  @NonNull
  public final LinearLayout installmentFieldContainer;

  /**
   * Found under R.id.installmentPicker and typed as InstallmentPickerView, so callers can use that
   * class's own methods without casting.
   */
  @NonNull
  public final InstallmentPickerView installmentPicker;

  @NonNull
  public final RCImageView ivChosenProImg;

  @NonNull
  public final ImageView ivTopSubsidy;

  /**
   * Not a view but the binding of an included layout. It is built by passing the view found under
   * R.id.layoutGift to LayoutChosenDialogGiftBinding.bind, and that layout's own children are
   * reached through this object.
   */
  @NonNull
  public final LayoutChosenDialogGiftBinding layoutGift;

  /**
   * Not looked up by ID. bind casts the root itself into this field, so it is the same
   * ConstraintLayout that rootView holds and getRoot returns.
   */
  @NonNull
  public final ConstraintLayout llChosenRoot;

  @NonNull
  public final RelativeLayout llChosenContent;

  @NonNull
  public final ConstraintLayout llChosenTop;

  @NonNull
  public final LinearLayout llConfig;

  @NonNull
  public final LinearLayout llDelivery;

  @NonNull
  public final LinearLayout llDeliveryItems;

  @NonNull
  public final LinearLayout llPpidAndStock;

  @NonNull
  public final LinearLayout llProCount;

  /**
   * Binding object for the included layout under R.id.ll_promotion, built in bind the same way as
   * layoutGift.
   */
  @NonNull
  public final ItemProductDetailPromotionBinding llPromotion;

  @NonNull
  public final LinearLayout llService;

  /**
   * Binding object for the included layout under R.id.llStaffMode, built in bind the same way as
   * layoutGift.
   */
  @NonNull
  public final ItemProductDetailChosenStaffModeBinding llStaffMode;

  @NonNull
  public final LinearLayout llTopContent;

  @NonNull
  public final LinearLayout price;

  /**
   * Binding object for the included layout under R.id.product_info, the last of the four included
   * layouts that bind wraps.
   */
  @NonNull
  public final ItemProductDetailProductInfoBinding productInfo;

  @NonNull
  public final CustomBoldTextView service;

  @NonNull
  public final TextImageView serviceExpand;

  @NonNull
  public final LinearLayout serviceLayout;

  @NonNull
  public final LinearLayout skuLayout;

  @NonNull
  public final LinearLayout skuLayoutTrainOption;

  @NonNull
  public final TextImageView stock;

  @NonNull
  public final LinearLayout supplementLayout;

  @NonNull
  public final TextView tvBuyLimit;

  @NonNull
  public final RoundButton tvChoiceDsc;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final CustomBoldTextView tvDeliveryTitle;

  @NonNull
  public final RoundButton tvOpenTimeTag;

  @NonNull
  public final TextImageView tvPpid;

  @NonNull
  public final TextView tvPriceBefore;

  @NonNull
  public final RoundButton tvPriceTag;

  @NonNull
  public final TextView tvStoreOpenState;

  @NonNull
  public final TextView tvTopSubsidy;

  /**
   * Only stores references and runs no null or type checks of its own, so it relies on bind having
   * found and cast every argument first. Arguments come in the same order as the fields, and the
   * four included layouts arrive as binding objects rather than views.
   */
  private DialogProductDetailChosenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout baseLayout, @NonNull TextImageView btnBarcode, @NonNull ImageView btnClose,
      @NonNull TextImageView btnInstallmentRules, @NonNull ConstraintLayout clDeliveryStore,
      @NonNull CustomBoldTextView config, @NonNull TextView configInfo, @NonNull TextView count,
      @NonNull ImageView countAdd, @NonNull ImageView countReduce, @NonNull CustomBoldTextView deal,
      @NonNull CustomBoldTextView dealAddCart, @NonNull RelativeLayout dealWait,
      @NonNull TextView deliveryStoreAddress, @NonNull ImageView deliveryStoreAddressArrow,
      @NonNull TextView deliveryStoreDescribe, @NonNull TextView deliveryStoreName,
      @NonNull TextImageView deliveryStoreNameDistance, @NonNull RoundButton detailSubsidy,
      @NonNull CustomBoldTextView esmokeBt, @NonNull ConstraintLayout flDeal,
      @NonNull LinearLayout installmentFieldContainer, @NonNull InstallmentPickerView installmentPicker,
      @NonNull RCImageView ivChosenProImg, @NonNull ImageView ivTopSubsidy,
      @NonNull LayoutChosenDialogGiftBinding layoutGift, @NonNull ConstraintLayout llChosenRoot,
      @NonNull RelativeLayout llChosenContent, @NonNull ConstraintLayout llChosenTop,
      @NonNull LinearLayout llConfig, @NonNull LinearLayout llDelivery,
      @NonNull LinearLayout llDeliveryItems, @NonNull LinearLayout llPpidAndStock,
      @NonNull LinearLayout llProCount, @NonNull ItemProductDetailPromotionBinding llPromotion,
      @NonNull LinearLayout llService, @NonNull ItemProductDetailChosenStaffModeBinding llStaffMode,
      @NonNull LinearLayout llTopContent, @NonNull LinearLayout price,
      @NonNull ItemProductDetailProductInfoBinding productInfo, @NonNull CustomBoldTextView service,
      @NonNull TextImageView serviceExpand, @NonNull LinearLayout serviceLayout,
      @NonNull LinearLayout skuLayout, @NonNull LinearLayout skuLayoutTrainOption,
      @NonNull TextImageView stock, @NonNull LinearLayout supplementLayout,
      @NonNull TextView tvBuyLimit, @NonNull RoundButton tvChoiceDsc,
      @NonNull TextView tvCurrentPrice, @NonNull CustomBoldTextView tvDeliveryTitle,
      @NonNull RoundButton tvOpenTimeTag, @NonNull TextImageView tvPpid,
      @NonNull TextView tvPriceBefore, @NonNull RoundButton tvPriceTag,
      @NonNull TextView tvStoreOpenState, @NonNull TextView tvTopSubsidy) {
    // bind passes the same object for rootView and llChosenRoot, so changes made through either
    // field are visible through both.
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.btnBarcode = btnBarcode;
    this.btnClose = btnClose;
    this.btnInstallmentRules = btnInstallmentRules;
    this.clDeliveryStore = clDeliveryStore;
    this.config = config;
    this.configInfo = configInfo;
    this.count = count;
    this.countAdd = countAdd;
    this.countReduce = countReduce;
    this.deal = deal;
    this.dealAddCart = dealAddCart;
    this.dealWait = dealWait;
    this.deliveryStoreAddress = deliveryStoreAddress;
    this.deliveryStoreAddressArrow = deliveryStoreAddressArrow;
    this.deliveryStoreDescribe = deliveryStoreDescribe;
    this.deliveryStoreName = deliveryStoreName;
    this.deliveryStoreNameDistance = deliveryStoreNameDistance;
    this.detailSubsidy = detailSubsidy;
    this.esmokeBt = esmokeBt;
    this.flDeal = flDeal;
    this.installmentFieldContainer = installmentFieldContainer;
    this.installmentPicker = installmentPicker;
    this.ivChosenProImg = ivChosenProImg;
    this.ivTopSubsidy = ivTopSubsidy;
    this.layoutGift = layoutGift;
    this.llChosenRoot = llChosenRoot;
    this.llChosenContent = llChosenContent;
    this.llChosenTop = llChosenTop;
    this.llConfig = llConfig;
    this.llDelivery = llDelivery;
    this.llDeliveryItems = llDeliveryItems;
    this.llPpidAndStock = llPpidAndStock;
    this.llProCount = llProCount;
    this.llPromotion = llPromotion;
    this.llService = llService;
    this.llStaffMode = llStaffMode;
    this.llTopContent = llTopContent;
    this.price = price;
    this.productInfo = productInfo;
    this.service = service;
    this.serviceExpand = serviceExpand;
    this.serviceLayout = serviceLayout;
    this.skuLayout = skuLayout;
    this.skuLayoutTrainOption = skuLayoutTrainOption;
    this.stock = stock;
    this.supplementLayout = supplementLayout;
    this.tvBuyLimit = tvBuyLimit;
    this.tvChoiceDsc = tvChoiceDsc;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvDeliveryTitle = tvDeliveryTitle;
    this.tvOpenTimeTag = tvOpenTimeTag;
    this.tvPpid = tvPpid;
    this.tvPriceBefore = tvPriceBefore;
    this.tvPriceTag = tvPriceTag;
    this.tvStoreOpenState = tvStoreOpenState;
    this.tvTopSubsidy = tvTopSubsidy;
  }

  /**
   * Satisfies ViewBinding. It returns either the view inflate created or the view that was passed
   * to bind, ready to place in a dialog or attach elsewhere.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The root is inflated detached and added nowhere, so the
   * caller must attach getRoot itself. With a null parent the inflater has no parent type to build
   * LayoutParams from, so layout_* attributes on the XML root are not turned into params.
   */
  @NonNull
  public static DialogProductDetailChosenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called
   * directly and a null parent throws a NullPointerException.
   */
  @NonNull
  public static DialogProductDetailChosenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams of the parent's type for
    // the root. Attaching stays false here because LayoutInflater.inflate returns the parent
    // instead of the new view when it attaches, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.dialog_product_detail_chosen, parent, false);
    // Adding the view after inflation has the same effect as letting the inflater attach it, but
    // root keeps pointing at the inflated view rather than at the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child ID surfaces here as the NullPointerException thrown by bind, after the root
    // may already have been added to parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the layout's ConstraintLayout root, since it is cast to that
   * type for llChosenRoot and for the constructor. A root of another type whose earlier children
   * are all present fails with ClassCastException at the llChosenRoot cast.
   */
  @NonNull
  public static DialogProductDetailChosenBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    // Labelled block. Any failed lookup breaks out of it and skips the return, so control reaches
    // the code after the block only when a view is missing, and id still holds the ID that failed.
    missingId: {
      id = R.id.base_layout;
      // findChildViewById searches the descendants of rootView but never rootView itself, and
      // returns null when no descendant carries the ID. Its result is cast to the declared local
      // type, so a view of the wrong class under a valid ID throws ClassCastException instead of
      // the missing-view error.
      LinearLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of the field names, which decides what gets reported
      // when several views are missing. For example, if both count_add and tv_price_tag are
      // absent, the loop stops at count_add and only that ID appears in the message.
      id = R.id.btnBarcode;
      TextImageView btnBarcode = ViewBindings.findChildViewById(rootView, id);
      if (btnBarcode == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnInstallmentRules;
      TextImageView btnInstallmentRules = ViewBindings.findChildViewById(rootView, id);
      if (btnInstallmentRules == null) {
        break missingId;
      }

      id = R.id.cl_delivery_store;
      ConstraintLayout clDeliveryStore = ViewBindings.findChildViewById(rootView, id);
      if (clDeliveryStore == null) {
        break missingId;
      }

      id = R.id.config;
      CustomBoldTextView config = ViewBindings.findChildViewById(rootView, id);
      if (config == null) {
        break missingId;
      }

      id = R.id.config_info;
      TextView configInfo = ViewBindings.findChildViewById(rootView, id);
      if (configInfo == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.count_add;
      ImageView countAdd = ViewBindings.findChildViewById(rootView, id);
      if (countAdd == null) {
        break missingId;
      }

      id = R.id.count_reduce;
      ImageView countReduce = ViewBindings.findChildViewById(rootView, id);
      if (countReduce == null) {
        break missingId;
      }

      id = R.id.deal;
      CustomBoldTextView deal = ViewBindings.findChildViewById(rootView, id);
      if (deal == null) {
        break missingId;
      }

      id = R.id.dealAddCart;
      CustomBoldTextView dealAddCart = ViewBindings.findChildViewById(rootView, id);
      if (dealAddCart == null) {
        break missingId;
      }

      id = R.id.dealWait;
      RelativeLayout dealWait = ViewBindings.findChildViewById(rootView, id);
      if (dealWait == null) {
        break missingId;
      }

      id = R.id.delivery_store_address;
      TextView deliveryStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStoreAddress == null) {
        break missingId;
      }

      id = R.id.delivery_store_address_arrow;
      ImageView deliveryStoreAddressArrow = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStoreAddressArrow == null) {
        break missingId;
      }

      id = R.id.delivery_store_describe;
      TextView deliveryStoreDescribe = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStoreDescribe == null) {
        break missingId;
      }

      id = R.id.delivery_store_name;
      TextView deliveryStoreName = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStoreName == null) {
        break missingId;
      }

      id = R.id.delivery_store_name_distance;
      TextImageView deliveryStoreNameDistance = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStoreNameDistance == null) {
        break missingId;
      }

      id = R.id.detail_subsidy;
      RoundButton detailSubsidy = ViewBindings.findChildViewById(rootView, id);
      if (detailSubsidy == null) {
        break missingId;
      }

      id = R.id.esmoke_bt;
      CustomBoldTextView esmokeBt = ViewBindings.findChildViewById(rootView, id);
      if (esmokeBt == null) {
        break missingId;
      }

      id = R.id.fl_deal;
      ConstraintLayout flDeal = ViewBindings.findChildViewById(rootView, id);
      if (flDeal == null) {
        break missingId;
      }

      // The installment views are looked up independently, so a layout missing only
      // installmentPicker still gets past installmentFieldContainer before failing.
      id = R.id.installmentFieldContainer;
      LinearLayout installmentFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (installmentFieldContainer == null) {
        break missingId;
      }

      id = R.id.installmentPicker;
      InstallmentPickerView installmentPicker = ViewBindings.findChildViewById(rootView, id);
      if (installmentPicker == null) {
        break missingId;
      }

      id = R.id.ivChosenProImg;
      RCImageView ivChosenProImg = ViewBindings.findChildViewById(rootView, id);
      if (ivChosenProImg == null) {
        break missingId;
      }

      id = R.id.iv_top_subsidy;
      ImageView ivTopSubsidy = ViewBindings.findChildViewById(rootView, id);
      if (ivTopSubsidy == null) {
        break missingId;
      }

      // Included layout, fetched as a plain View because its binding, not the view, is what gets
      // stored.
      id = R.id.layoutGift;
      View layoutGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutGift == null) {
        break missingId;
      }
      // Built only after the null check above, so the nested bind is never handed null.
      LayoutChosenDialogGiftBinding binding_layoutGift = LayoutChosenDialogGiftBinding.bind(layoutGift);

      // Taken directly rather than searched for, since findChildViewById only looks below
      // rootView. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout llChosenRoot = (ConstraintLayout) rootView;

      id = R.id.ll_chosen_content;
      RelativeLayout llChosenContent = ViewBindings.findChildViewById(rootView, id);
      if (llChosenContent == null) {
        break missingId;
      }

      id = R.id.llChosenTop;
      ConstraintLayout llChosenTop = ViewBindings.findChildViewById(rootView, id);
      if (llChosenTop == null) {
        break missingId;
      }

      id = R.id.ll_config;
      LinearLayout llConfig = ViewBindings.findChildViewById(rootView, id);
      if (llConfig == null) {
        break missingId;
      }

      id = R.id.ll_delivery;
      LinearLayout llDelivery = ViewBindings.findChildViewById(rootView, id);
      if (llDelivery == null) {
        break missingId;
      }

      id = R.id.ll_delivery_items;
      LinearLayout llDeliveryItems = ViewBindings.findChildViewById(rootView, id);
      if (llDeliveryItems == null) {
        break missingId;
      }

      id = R.id.llPpidAndStock;
      LinearLayout llPpidAndStock = ViewBindings.findChildViewById(rootView, id);
      if (llPpidAndStock == null) {
        break missingId;
      }

      id = R.id.llProCount;
      LinearLayout llProCount = ViewBindings.findChildViewById(rootView, id);
      if (llProCount == null) {
        break missingId;
      }

      id = R.id.ll_promotion;
      // Same pattern as layoutGift: a plain View lookup, a null check, then wrapping in the
      // included layout's binding.
      View llPromotion = ViewBindings.findChildViewById(rootView, id);
      if (llPromotion == null) {
        break missingId;
      }
      ItemProductDetailPromotionBinding binding_llPromotion = ItemProductDetailPromotionBinding.bind(llPromotion);

      id = R.id.ll_service;
      LinearLayout llService = ViewBindings.findChildViewById(rootView, id);
      if (llService == null) {
        break missingId;
      }

      id = R.id.llStaffMode;
      View llStaffMode = ViewBindings.findChildViewById(rootView, id);
      if (llStaffMode == null) {
        break missingId;
      }
      ItemProductDetailChosenStaffModeBinding binding_llStaffMode = ItemProductDetailChosenStaffModeBinding.bind(llStaffMode);

      id = R.id.llTopContent;
      LinearLayout llTopContent = ViewBindings.findChildViewById(rootView, id);
      if (llTopContent == null) {
        break missingId;
      }

      id = R.id.price;
      LinearLayout price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.product_info;
      // Last of the four included layouts. The lookups after it go back to plain typed views.
      View productInfo = ViewBindings.findChildViewById(rootView, id);
      if (productInfo == null) {
        break missingId;
      }
      ItemProductDetailProductInfoBinding binding_productInfo = ItemProductDetailProductInfoBinding.bind(productInfo);

      id = R.id.service;
      CustomBoldTextView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.service_expand;
      TextImageView serviceExpand = ViewBindings.findChildViewById(rootView, id);
      if (serviceExpand == null) {
        break missingId;
      }

      id = R.id.service_layout;
      LinearLayout serviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = R.id.sku_layout;
      LinearLayout skuLayout = ViewBindings.findChildViewById(rootView, id);
      if (skuLayout == null) {
        break missingId;
      }

      id = R.id.sku_layout_train_option;
      LinearLayout skuLayoutTrainOption = ViewBindings.findChildViewById(rootView, id);
      if (skuLayoutTrainOption == null) {
        break missingId;
      }

      id = R.id.stock;
      TextImageView stock = ViewBindings.findChildViewById(rootView, id);
      if (stock == null) {
        break missingId;
      }

      id = R.id.supplement_layout;
      LinearLayout supplementLayout = ViewBindings.findChildViewById(rootView, id);
      if (supplementLayout == null) {
        break missingId;
      }

      id = R.id.tv_buy_limit;
      TextView tvBuyLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyLimit == null) {
        break missingId;
      }

      id = R.id.tv_choice_dsc;
      RoundButton tvChoiceDsc = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceDsc == null) {
        break missingId;
      }

      id = R.id.tv_current_price;
      TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tv_delivery_title;
      CustomBoldTextView tvDeliveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryTitle == null) {
        break missingId;
      }

      id = R.id.tvOpenTimeTag;
      RoundButton tvOpenTimeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTimeTag == null) {
        break missingId;
      }

      id = R.id.tvPpid;
      TextImageView tvPpid = ViewBindings.findChildViewById(rootView, id);
      if (tvPpid == null) {
        break missingId;
      }

      id = R.id.tv_price_before;
      TextView tvPriceBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceBefore == null) {
        break missingId;
      }

      id = R.id.tv_price_tag;
      RoundButton tvPriceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTag == null) {
        break missingId;
      }

      id = R.id.tvStoreOpenState;
      TextView tvStoreOpenState = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreOpenState == null) {
        break missingId;
      }

      // Final lookup. A layout missing only tv_top_subsidy still runs every earlier search before
      // failing.
      id = R.id.tv_top_subsidy;
      TextView tvTopSubsidy = ViewBindings.findChildViewById(rootView, id);
      if (tvTopSubsidy == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast a second time here for the
      // rootView field, so rootView and llChosenRoot end up as the same object.
      return new DialogProductDetailChosenBinding((ConstraintLayout) rootView, baseLayout, btnBarcode,
          btnClose, btnInstallmentRules, clDeliveryStore, config, configInfo, count, countAdd,
          countReduce, deal, dealAddCart, dealWait, deliveryStoreAddress, deliveryStoreAddressArrow,
          deliveryStoreDescribe, deliveryStoreName, deliveryStoreNameDistance, detailSubsidy,
          esmokeBt, flDeal, installmentFieldContainer, installmentPicker, ivChosenProImg, ivTopSubsidy,
          binding_layoutGift, llChosenRoot, llChosenContent, llChosenTop, llConfig, llDelivery,
          llDeliveryItems, llPpidAndStock, llProCount, binding_llPromotion, llService,
          binding_llStaffMode, llTopContent, price, binding_productInfo, service, serviceExpand,
          serviceLayout, skuLayout, skuLayoutTrainOption, stock, supplementLayout, tvBuyLimit,
          tvChoiceDsc, tvCurrentPrice, tvDeliveryTitle, tvOpenTimeTag, tvPpid, tvPriceBefore,
          tvPriceTag, tvStoreOpenState, tvTopSubsidy);
    }
    // id still holds the ID of the lookup that broke out, because each step assigns id before
    // searching. getResourceName turns it into a package:type/entry string, so a missing btn_close
    // gives a message ending in id/btn_close. If the ID is unknown to these resources,
    // Resources.NotFoundException is thrown instead.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the one type used for every missing required view, whichever ID it
    // was. Callers of either inflate method see the same exception, since both end in bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
