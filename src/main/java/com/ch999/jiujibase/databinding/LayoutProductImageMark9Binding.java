/*
 * Holds typed references to the views of the price mark layout: a nested bottom-price block, a
 * promotion-coupon row with its label and price, and a government-price text. A caller gets an
 * instance from inflate, which inflates the layout and then calls bind, or from bind on a view
 * already inflated. bind checks every required view and fails on the first one absent.
 */
package com.ch999.jiujibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.R;

/**
 * Binds layout_product_image_mark_9.
 */
public final class LayoutProductImageMark9Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The nested binding for the bottom-price block; its own bind has already found that block's
   * three text views.
   */
  @NonNull
  public final LayoutProductImageMarkBottomPriceBinding llPrice;

  @NonNull
  public final LinearLayout promotionCouponRow;

  @NonNull
  public final TextView tvGovPrice;

  @NonNull
  public final TextView tvPromotionCouponLabel;

  @NonNull
  public final TextView tvPromotionCouponPrice;

  private LayoutProductImageMark9Binding(@NonNull LinearLayout rootView,
      @NonNull LayoutProductImageMarkBottomPriceBinding llPrice,
      @NonNull LinearLayout promotionCouponRow, @NonNull TextView tvGovPrice,
      @NonNull TextView tvPromotionCouponLabel, @NonNull TextView tvPromotionCouponPrice) {
    this.rootView = rootView;
    this.llPrice = llPrice;
    this.promotionCouponRow = promotionCouponRow;
    this.tvGovPrice = tvGovPrice;
    this.tvPromotionCouponLabel = tvPromotionCouponLabel;
    this.tvPromotionCouponPrice = tvPromotionCouponPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductImageMark9Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductImageMark9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params for the root, while attaching is left to
    // the addView below.
    View root = inflater.inflate(R.layout.layout_product_image_mark_9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductImageMark9Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llPrice;
      View llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }
      // The nested block is bound before the remaining lookups. A view missing inside it throws
      // from that bind, naming its own id, before promotionCouponRow and the later views are
      // checked.
      LayoutProductImageMarkBottomPriceBinding binding_llPrice = LayoutProductImageMarkBottomPriceBinding.bind(llPrice);

      id = R.id.promotionCouponRow;
      LinearLayout promotionCouponRow = ViewBindings.findChildViewById(rootView, id);
      if (promotionCouponRow == null) {
        break missingId;
      }

      id = R.id.tvGovPrice;
      TextView tvGovPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGovPrice == null) {
        break missingId;
      }

      id = R.id.tvPromotionCouponLabel;
      TextView tvPromotionCouponLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionCouponLabel == null) {
        break missingId;
      }

      id = R.id.tvPromotionCouponPrice;
      TextView tvPromotionCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionCouponPrice == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutProductImageMark9Binding((LinearLayout) rootView, binding_llPrice,
          promotionCouponRow, tvGovPrice, tvPromotionCouponLabel, tvPromotionCouponPrice);
    }
    // Reached only by a break; getResourceName turns the id left in id into its full resource name
    // for the message, e.g. package:id/tvGovPrice for a missing tvGovPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
