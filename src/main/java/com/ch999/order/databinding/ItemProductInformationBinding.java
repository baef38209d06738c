/*
 * Holds typed references to each view of the item_product_information layout that has one of the
 * IDs looked up below, so callers reach them without their own findViewById calls. inflate builds
 * the view tree from the layout resource and hands its root to bind. bind can also be called
 * directly on a root that is already inflated. bind resolves each ID in a fixed order and wraps
 * the deposit process section in its own nested binding. Only after all of that does it call the
 * private constructor, so an instance exists only when every looked-up view was found; all fields
 * are final and set once.
 */
package com.ch999.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.databinding.LayoutDepositOrderProcessBinding;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.jiujibase.view.TextImageView;
import com.ch999.order.R;
import com.gcssloop.widget.RCImageView;
import com.google.android.flexbox.FlexboxLayout;
import com.xugter.xflowlayout.XFlowLayout;

/**
 * Instances are immutable holders, and the LinearLayout that getRoot returns is the same view that
 * bind was given, cast to LinearLayout.
 */
public final class ItemProductInformationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton btnAfterSaleCode;

  @NonNull
  public final RoundButton btnCommonProblem;

  @NonNull
  public final RoundButton btnFilmInfo;

  @NonNull
  public final RoundButton btnManual;

  @NonNull
  public final RoundButton btnRebuy;

  @NonNull
  public final RoundButton btnWarrantyPolicy;

  @NonNull
  public final XFlowLayout flowLayout;

  /**
   * Bound from R.id.img_product; the field name differs from the layout ID here, as it does for
   * several fields below.
   */
  @NonNull
  public final RCImageView productImage;

  @NonNull
  public final LinearLayout informationLayout;

  @NonNull
  public final LinearLayout insuranceLayout;

  /**
   * Bound from R.id.line and typed as a plain View, so it offers no widget-specific methods
   * without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FlexboxLayout buttonsLayout;

  /**
   * Not a view but a nested binding over the view with ID llDepositProcess; its own fields give
   * access to that section's children.
   */
  @NonNull
  public final LayoutDepositOrderProcessBinding depositProcessBinding;

  @NonNull
  public final LinearLayout llManual;

  @NonNull
  public final LinearLayout llProductDiy;

  @NonNull
  public final LinearLayout llServiceEnd;

  @NonNull
  public final LinearLayout llServiceIntroduce;

  @NonNull
  public final LinearLayout llUnionCoupon;

  @NonNull
  public final RoundButton rbAddCart;

  @NonNull
  public final RelativeLayout rlProductStatus;

  /**
   * Despite its prefix this is a LinearLayout container, found under R.id.tv_extra, not a
   * TextView.
   */
  @NonNull
  public final LinearLayout tvExtra;

  @NonNull
  public final TextView tvParameter;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductNum;

  @NonNull
  public final TextView tvProductStatus;

  @NonNull
  public final TextView tvRedPacket;

  @NonNull
  public final TextView tvServiceEndTime;

  @NonNull
  public final TextView tvServiceTitle;

  @NonNull
  public final TextImageView tvUnionCoupon;

  @NonNull
  public final TextView tvUnionCouponTitle;

  /**
   * Private so that bind, after all of its lookups succeed, is the only way to obtain an instance;
   * it just stores each argument in the matching field.
   */
  private ItemProductInformationBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton btnAfterSaleCode, @NonNull RoundButton btnCommonProblem,
      @NonNull RoundButton btnFilmInfo, @NonNull RoundButton btnManual,
      @NonNull RoundButton btnRebuy, @NonNull RoundButton btnWarrantyPolicy,
      @NonNull XFlowLayout flowLayout, @NonNull RCImageView productImage,
      @NonNull LinearLayout informationLayout, @NonNull LinearLayout insuranceLayout,
      @NonNull View divider, @NonNull FlexboxLayout buttonsLayout,
      @NonNull LayoutDepositOrderProcessBinding depositProcessBinding,
      @NonNull LinearLayout llManual, @NonNull LinearLayout llProductDiy,
      @NonNull LinearLayout llServiceEnd, @NonNull LinearLayout llServiceIntroduce,
      @NonNull LinearLayout llUnionCoupon, @NonNull RoundButton rbAddCart,
      @NonNull RelativeLayout rlProductStatus, @NonNull LinearLayout tvExtra,
      @NonNull TextView tvParameter, @NonNull TextView tvPrice, @NonNull TextView tvProductName,
      @NonNull TextView tvProductNum, @NonNull TextView tvProductStatus,
      @NonNull TextView tvRedPacket, @NonNull TextView tvServiceEndTime,
      @NonNull TextView tvServiceTitle, @NonNull TextImageView tvUnionCoupon,
      @NonNull TextView tvUnionCouponTitle) {
    this.rootView = rootView;
    this.btnAfterSaleCode = btnAfterSaleCode;
    this.btnCommonProblem = btnCommonProblem;
    this.btnFilmInfo = btnFilmInfo;
    this.btnManual = btnManual;
    this.btnRebuy = btnRebuy;
    this.btnWarrantyPolicy = btnWarrantyPolicy;
    this.flowLayout = flowLayout;
    this.productImage = productImage;
    this.informationLayout = informationLayout;
    this.insuranceLayout = insuranceLayout;
    this.divider = divider;
    this.buttonsLayout = buttonsLayout;
    this.depositProcessBinding = depositProcessBinding;
    this.llManual = llManual;
    this.llProductDiy = llProductDiy;
    this.llServiceEnd = llServiceEnd;
    this.llServiceIntroduce = llServiceIntroduce;
    this.llUnionCoupon = llUnionCoupon;
    this.rbAddCart = rbAddCart;
    this.rlProductStatus = rlProductStatus;
    this.tvExtra = tvExtra;
    this.tvParameter = tvParameter;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvProductNum = tvProductNum;
    this.tvProductStatus = tvProductStatus;
    this.tvRedPacket = tvRedPacket;
    this.tvServiceEndTime = tvServiceEndTime;
    this.tvServiceTitle = tvServiceTitle;
    this.tvUnionCoupon = tvUnionCoupon;
    this.tvUnionCouponTitle = tvUnionCouponTitle;
  }

  /**
   * Returns the same LinearLayout that bind received as rootView, not a copy or a wrapper.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no layout parameters from a parent, and nothing
   * is attached.
   */
  @NonNull
  public static ItemProductInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root's layout parameters are resolved against it.
   * Attaching is done separately with addView when attachToParent is true, and that path needs a
   * non-null parent because addView is called on it directly.
   */
  @NonNull
  public static ItemProductInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout's own root rather than parent,
    // which is the view bind must receive.
    View root = inflater.inflate(R.layout.item_product_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child by ID under rootView and throws on the first one that is absent.
   * For example, if btnAfterSaleCode is found but btnCommonProblem is not, id holds
   * R.id.btnCommonProblem at the break, the message names that resource, and views later in the
   * order are never searched.
   */
  @NonNull
  public static ItemProductInformationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the last ID tried when a break jumps
    // past the return.
    int id;
    // Each failed lookup breaks out of this block. Because the success path returns inside it,
    // reaching the code after the block can only mean a view was missing.
    missingId: {
      id = R.id.btnAfterSaleCode;
      RoundButton btnAfterSaleCode = ViewBindings.findChildViewById(rootView, id);
      if (btnAfterSaleCode == null) {
        break missingId;
      }

      id = R.id.btnCommonProblem;
      RoundButton btnCommonProblem = ViewBindings.findChildViewById(rootView, id);
      if (btnCommonProblem == null) {
        break missingId;
      }

      id = R.id.btnFilmInfo;
      RoundButton btnFilmInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnFilmInfo == null) {
        break missingId;
      }

      id = R.id.btnManual;
      RoundButton btnManual = ViewBindings.findChildViewById(rootView, id);
      if (btnManual == null) {
        break missingId;
      }

      id = R.id.btn_rebuy;
      RoundButton btnRebuy = ViewBindings.findChildViewById(rootView, id);
      if (btnRebuy == null) {
        break missingId;
      }

      id = R.id.btnWarrantyPolicy;
      RoundButton btnWarrantyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btnWarrantyPolicy == null) {
        break missingId;
      }

      id = R.id.flow_layout;
      XFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.img_product;
      RCImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.layout_information;
      LinearLayout informationLayout = ViewBindings.findChildViewById(rootView, id);
      if (informationLayout == null) {
        break missingId;
      }

      id = R.id.layout_insurance;
      LinearLayout insuranceLayout = ViewBindings.findChildViewById(rootView, id);
      if (insuranceLayout == null) {
        break missingId;
      }

      // The field named divider is filled from R.id.line.
      id = R.id.line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      FlexboxLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.llDepositProcess;
      // Looked up as a plain View because only the nested binding's bind uses it. That call
      // performs its own lookups and can throw its own missing-view exception for children of this
      // section, before any later ID here is checked.
      View llDepositProcess = ViewBindings.findChildViewById(rootView, id);
      if (llDepositProcess == null) {
        break missingId;
      }
      LayoutDepositOrderProcessBinding depositProcessBinding = LayoutDepositOrderProcessBinding.bind(llDepositProcess);

      id = R.id.llManual;
      LinearLayout llManual = ViewBindings.findChildViewById(rootView, id);
      if (llManual == null) {
        break missingId;
      }

      id = R.id.ll_product_diy;
      LinearLayout llProductDiy = ViewBindings.findChildViewById(rootView, id);
      if (llProductDiy == null) {
        break missingId;
      }

      id = R.id.ll_service_end;
      LinearLayout llServiceEnd = ViewBindings.findChildViewById(rootView, id);
      if (llServiceEnd == null) {
        break missingId;
      }

      id = R.id.ll_service_introduce;
      LinearLayout llServiceIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (llServiceIntroduce == null) {
        break missingId;
      }

      id = R.id.llUnionCoupon;
      LinearLayout llUnionCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llUnionCoupon == null) {
        break missingId;
      }

      id = R.id.rb_add_cart;
      RoundButton rbAddCart = ViewBindings.findChildViewById(rootView, id);
      if (rbAddCart == null) {
        break missingId;
      }

      id = R.id.rl_product_status;
      RelativeLayout rlProductStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlProductStatus == null) {
        break missingId;
      }

      id = R.id.tv_extra;
      LinearLayout tvExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvExtra == null) {
        break missingId;
      }

      id = R.id.tv_parameter;
      TextView tvParameter = ViewBindings.findChildViewById(rootView, id);
      if (tvParameter == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_num;
      TextView tvProductNum = ViewBindings.findChildViewById(rootView, id);
      if (tvProductNum == null) {
        break missingId;
      }

      id = R.id.tv_product_status;
      TextView tvProductStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvProductStatus == null) {
        break missingId;
      }

      id = R.id.tv_red_packet;
      TextView tvRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacket == null) {
        break missingId;
      }

      id = R.id.tv_service_end_time;
      TextView tvServiceEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceEndTime == null) {
        break missingId;
      }

      id = R.id.tv_service_title;
      TextView tvServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTitle == null) {
        break missingId;
      }

      id = R.id.tvUnionCoupon;
      TextImageView tvUnionCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvUnionCoupon == null) {
        break missingId;
      }

      id = R.id.tvUnionCouponTitle;
      TextView tvUnionCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnionCouponTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; if rootView is any other
      // type, this throws ClassCastException instead of the missing-view exception.
      return new ItemProductInformationBinding((LinearLayout) rootView, btnAfterSaleCode,
          btnCommonProblem, btnFilmInfo, btnManual, btnRebuy, btnWarrantyPolicy, flowLayout,
          productImage, informationLayout, insuranceLayout, divider, buttonsLayout,
          depositProcessBinding, llManual, llProductDiy, llServiceEnd, llServiceIntroduce,
          llUnionCoupon, rbAddCart, rlProductStatus, tvExtra, tvParameter, tvPrice, tvProductName,
          tvProductNum, tvProductStatus, tvRedPacket, tvServiceEndTime, tvServiceTitle,
          tvUnionCoupon, tvUnionCouponTitle);
    }
    // getResourceName turns the numeric ID into its resource name so the message says which view
    // is missing. NullPointerException is unchecked, so callers of bind and inflate need no throws
    // clause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
