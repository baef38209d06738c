/*
 * Binds the item_product_detail_promotion layout: a LinearLayout root with a LinearLayout child, a
 * TextView child and an ImageView child. bind finds the three children by id. The constructor
 * stores each child twice, once under its own name and once under a second field name, so both
 * names always point at the same view objects. A change made through one name is visible through
 * the other.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;

/**
 * The promotion tags of the product detail and the spec chooser (item_product_detail_promotion): the tags, the coupon to get, the more arrow.
 */
public final class ItemProductDetailPromotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPromotion;

  @NonNull
  public final TextView tvGetCoupon;

  @NonNull
  public final ImageView viewMore;

  /** llPromotion, viewMore and tvGetCoupon under the names that ProductDetailModuleHelper reads. */
  @NonNull
  public final LinearLayout promotionViewFollowVouchers;

  /**
   * Refers to the viewMore ImageView, so only ImageView operations apply to it.
   */
  @NonNull
  public final ImageView tvProductVouchersTitle;

  /**
   * Refers to the tvGetCoupon TextView; setting its text changes what tvGetCoupon shows.
   */
  @NonNull
  public final TextView vouchersTvPrice;

  private ItemProductDetailPromotionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPromotion, @NonNull TextView tvGetCoupon, @NonNull ImageView viewMore) {
    this.rootView = rootView;
    this.llPromotion = llPromotion;
    this.tvGetCoupon = tvGetCoupon;
    this.viewMore = viewMore;
    // No extra lookups back these alias fields, so the layout needs only the three ids searched in
    // bind.
    this.promotionViewFollowVouchers = llPromotion;
    this.tvProductVouchersTitle = viewMore;
    this.vouchersTvPrice = tvGetCoupon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_detail_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailPromotionBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run llPromotion, then tvGetCoupon, then viewMore. The first absent id stops the
    // block, so with tvGetCoupon and viewMore both missing the message names tvGetCoupon.
    missingId: {
      id = R.id.llPromotion;
      LinearLayout llPromotion = ViewBindings.findChildViewById(rootView, id);
      if (llPromotion == null) {
        break missingId;
      }

      id = R.id.tvGetCoupon;
      TextView tvGetCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCoupon == null) {
        break missingId;
      }

      id = R.id.viewMore;
      ImageView viewMore = ViewBindings.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      return new ItemProductDetailPromotionBinding((LinearLayout) rootView, llPromotion, tvGetCoupon, viewMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
