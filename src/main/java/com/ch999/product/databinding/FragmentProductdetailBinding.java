/*
 * Binds fragment_productdetail under a RelativeLayout root. inflate builds the tree and bind
 * resolves thirteen ids in order. Four of them, float_anchor, float_trade_in, ll_living and
 * sticky_year_package, are not kept as plain views but passed to their own item bindings, so the
 * fields floatAnchor, floatTradeIn, living and yearPackage are nested bindings. Several field
 * names differ from the ids they come from, so the bind method is the place to match a field to
 * its layout entry. Any missing or mistyped view stops construction with an exception.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;
import com.ch999.product.customize.CustomWebView;
import com.ch999.product.widget.ScrollableRecyclerView;
import com.dd.ShadowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentProductdetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShadowLayout btnUp;

  /**
   * Nested binding built from the view with id float_anchor. Its children are reached through its
   * own fields, not through this class.
   */
  @NonNull
  public final ItemProductDetailFloatAnchorBinding floatAnchor;

  @NonNull
  public final ShadowLayout floatMenu;

  @NonNull
  public final FrameLayout floatMenuWrap;

  @NonNull
  public final ShadowLayout floatPk;

  @NonNull
  public final ItemProductDetailTradeinBinding floatTradeIn;

  @NonNull
  public final ItemProductDetailLivingBinding living;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ScrollableRecyclerView productList;

  @NonNull
  public final ItemProductDetailYearPackageBinding yearPackage;

  @NonNull
  public final ViewFlipper buyRecordFlipper;

  @NonNull
  public final CustomWebView afterServiceWeb;

  @NonNull
  public final CustomWebView imgTxtWeb;

  private FragmentProductdetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ShadowLayout btnUp, @NonNull ItemProductDetailFloatAnchorBinding floatAnchor,
      @NonNull ShadowLayout floatMenu, @NonNull FrameLayout floatMenuWrap,
      @NonNull ShadowLayout floatPk, @NonNull ItemProductDetailTradeinBinding floatTradeIn,
      @NonNull ItemProductDetailLivingBinding living,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ScrollableRecyclerView productList,
      @NonNull ItemProductDetailYearPackageBinding yearPackage,
      @NonNull ViewFlipper buyRecordFlipper, @NonNull CustomWebView afterServiceWeb,
      @NonNull CustomWebView imgTxtWeb) {
    this.rootView = rootView;
    this.btnUp = btnUp;
    this.floatAnchor = floatAnchor;
    this.floatMenu = floatMenu;
    this.floatMenuWrap = floatMenuWrap;
    this.floatPk = floatPk;
    this.floatTradeIn = floatTradeIn;
    this.living = living;
    this.refreshLayout = refreshLayout;
    this.productList = productList;
    this.yearPackage = yearPackage;
    this.buyRecordFlipper = buyRecordFlipper;
    this.afterServiceWeb = afterServiceWeb;
    this.imgTxtWeb = imgTxtWeb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. attachToParent true calls addView below and so
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_productdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductdetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Lookups run top to bottom with id set first, so a break leaves id naming the first view that
    // was not found. If float_pk is missing, btn_up, float_anchor, float_menu and float_menu_wrap
    // have already been resolved and the exception names float_pk.
    missingId: {
      id = R.id.btn_up;
      ShadowLayout btnUp = ViewBindings.findChildViewById(rootView, id);
      if (btnUp == null) {
        break missingId;
      }

      id = R.id.float_anchor;
      View floatAnchor = ViewBindings.findChildViewById(rootView, id);
      if (floatAnchor == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so any failure inside the anchor layout
      // escapes from here and the later ids are never checked.
      ItemProductDetailFloatAnchorBinding binding_floatAnchor = ItemProductDetailFloatAnchorBinding.bind(floatAnchor);

      id = R.id.float_menu;
      ShadowLayout floatMenu = ViewBindings.findChildViewById(rootView, id);
      if (floatMenu == null) {
        break missingId;
      }

      id = R.id.float_menu_wrap;
      FrameLayout floatMenuWrap = ViewBindings.findChildViewById(rootView, id);
      if (floatMenuWrap == null) {
        break missingId;
      }

      id = R.id.float_pk;
      ShadowLayout floatPk = ViewBindings.findChildViewById(rootView, id);
      if (floatPk == null) {
        break missingId;
      }

      id = R.id.float_trade_in;
      View floatTradeIn = ViewBindings.findChildViewById(rootView, id);
      if (floatTradeIn == null) {
        break missingId;
      }
      ItemProductDetailTradeinBinding binding_floatTradeIn = ItemProductDetailTradeinBinding.bind(floatTradeIn);

      id = R.id.ll_living;
      View living = ViewBindings.findChildViewById(rootView, id);
      if (living == null) {
        break missingId;
      }
      ItemProductDetailLivingBinding binding_living = ItemProductDetailLivingBinding.bind(living);

      // Field refreshLayout comes from id ptrframeLayout and productList from id rlv_product, so
      // search the layout by these ids, not by the field names.
      id = R.id.ptrframeLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlv_product;
      ScrollableRecyclerView productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      // The yearPackage field is bound from id sticky_year_package, just as living comes from
      // ll_living.
      id = R.id.sticky_year_package;
      View yearPackage = ViewBindings.findChildViewById(rootView, id);
      if (yearPackage == null) {
        break missingId;
      }
      ItemProductDetailYearPackageBinding binding_yearPackage = ItemProductDetailYearPackageBinding.bind(yearPackage);

      // buyRecordFlipper is found under id viewflipper_buy_record. The two web views follow under
      // webAfterService and webImgTxt.
      id = R.id.viewflipper_buy_record;
      ViewFlipper buyRecordFlipper = ViewBindings.findChildViewById(rootView, id);
      if (buyRecordFlipper == null) {
        break missingId;
      }

      id = R.id.webAfterService;
      CustomWebView afterServiceWeb = ViewBindings.findChildViewById(rootView, id);
      if (afterServiceWeb == null) {
        break missingId;
      }

      id = R.id.webImgTxt;
      CustomWebView imgTxtWeb = ViewBindings.findChildViewById(rootView, id);
      if (imgTxtWeb == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws after all lookups have
      // already succeeded.
      return new FragmentProductdetailBinding((RelativeLayout) rootView, btnUp,
          binding_floatAnchor, floatMenu, floatMenuWrap, floatPk, binding_floatTradeIn,
          binding_living, refreshLayout, productList, binding_yearPackage, buyRecordFlipper,
          afterServiceWeb, imgTxtWeb);
    }
    // Reached only through a break, with id set to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
