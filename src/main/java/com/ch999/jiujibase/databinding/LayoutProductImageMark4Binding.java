/*
 * Exposes the six required views of layout_product_image_mark_4, whose root is a LinearLayout,
 * through final fields. Creation goes from inflate to bind: the layout is inflated and optionally
 * added to a parent. bind then resolves promotionCouponContainer followed by five TextViews. Any
 * id that cannot be found stops bind with an exception naming it, so an instance never holds a
 * missing view.
 */
package com.ch999.jiujibase.databinding;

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

import com.ch999.jiujibase.R;

/**
 * Binds layout_product_image_mark_4.
 */
public final class LayoutProductImageMark4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A RelativeLayout child while the root is a LinearLayout; each element must match its field
   * type or bind fails on the assignment.
   */
  @NonNull
  public final RelativeLayout promotionCouponContainer;

  @NonNull
  public final TextView tvMarketPrice;

  @NonNull
  public final TextView tvOnHandPrice;

  @NonNull
  public final TextView tvOnHandTitle;

  @NonNull
  public final TextView tvPromotionCouponLabel;

  @NonNull
  public final TextView tvPromotionCouponPrice;

  private LayoutProductImageMark4Binding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout promotionCouponContainer, @NonNull TextView tvMarketPrice,
      @NonNull TextView tvOnHandPrice, @NonNull TextView tvOnHandTitle,
      @NonNull TextView tvPromotionCouponLabel, @NonNull TextView tvPromotionCouponPrice) {
    this.rootView = rootView;
    this.promotionCouponContainer = promotionCouponContainer;
    this.tvMarketPrice = tvMarketPrice;
    this.tvOnHandPrice = tvOnHandPrice;
    this.tvOnHandTitle = tvOnHandTitle;
    this.tvPromotionCouponLabel = tvPromotionCouponLabel;
    this.tvPromotionCouponPrice = tvPromotionCouponPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductImageMark4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductImageMark4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_product_image_mark_4, parent, false);
    // addView runs before bind, so when attachToParent is true the binding is built on a view that
    // is already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductImageMark4Binding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order the fields are declared; a missing tvOnHandPrice, the third id,
    // ends the block with id set to R.id.tvOnHandPrice.
    missingId: {
      id = R.id.promotionCouponContainer;
      RelativeLayout promotionCouponContainer = ViewBindings.findChildViewById(rootView, id);
      if (promotionCouponContainer == null) {
        break missingId;
      }

      id = R.id.tvMarketPrice;
      TextView tvMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPrice == null) {
        break missingId;
      }

      id = R.id.tvOnHandPrice;
      TextView tvOnHandPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOnHandPrice == null) {
        break missingId;
      }

      id = R.id.tvOnHandTitle;
      TextView tvOnHandTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnHandTitle == null) {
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

      // Only reached when all six lookups returned non-null; the root is cast to LinearLayout.
      return new LayoutProductImageMark4Binding((LinearLayout) rootView, promotionCouponContainer,
          tvMarketPrice, tvOnHandPrice, tvOnHandTitle, tvPromotionCouponLabel,
          tvPromotionCouponPrice);
    }
    // The message is built from the resource name, not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
