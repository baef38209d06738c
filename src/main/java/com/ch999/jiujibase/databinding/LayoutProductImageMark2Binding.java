/*
 * Collects the views of layout_product_image_mark_2 into one object, so callers use fields instead
 * of repeated lookups. The root is a ConstraintLayout holding an official-descent block and a
 * promotion-coupon block, each with a label and a price, next to market and on-hand price views.
 * Both inflate methods end in bind, and bind can also be used on a view inflated elsewhere. bind
 * checks all nine ids under the root and either returns a fully populated binding or throws naming
 * the first id it could not find, so no field of a returned binding is null.
 */
package com.ch999.jiujibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.R;

/**
 * Binds layout_product_image_mark_2.
 */
public final class LayoutProductImageMark2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout officialDescentBlock;

  /**
   * Looked up by R.id.promotionCouponBlock and required to be a LinearLayout, like
   * officialDescentBlock.
   */
  @NonNull
  public final LinearLayout promotionCouponBlock;

  @NonNull
  public final TextView tvMarketPrice;

  @NonNull
  public final TextView tvOfficialDescentLabel;

  @NonNull
  public final TextView tvOfficialDescentPrice;

  @NonNull
  public final TextView tvOnHandPrice;

  @NonNull
  public final TextView tvOnHandTitle;

  @NonNull
  public final TextView tvPromotionCouponLabel;

  @NonNull
  public final TextView tvPromotionCouponPrice;

  /**
   * Private, so the only way to obtain an instance is through inflate or bind, which check every
   * view first.
   */
  private LayoutProductImageMark2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout officialDescentBlock, @NonNull LinearLayout promotionCouponBlock,
      @NonNull TextView tvMarketPrice, @NonNull TextView tvOfficialDescentLabel,
      @NonNull TextView tvOfficialDescentPrice, @NonNull TextView tvOnHandPrice,
      @NonNull TextView tvOnHandTitle, @NonNull TextView tvPromotionCouponLabel,
      @NonNull TextView tvPromotionCouponPrice) {
    this.rootView = rootView;
    this.officialDescentBlock = officialDescentBlock;
    this.promotionCouponBlock = promotionCouponBlock;
    this.tvMarketPrice = tvMarketPrice;
    this.tvOfficialDescentLabel = tvOfficialDescentLabel;
    this.tvOfficialDescentPrice = tvOfficialDescentPrice;
    this.tvOnHandPrice = tvOnHandPrice;
    this.tvOnHandTitle = tvOnHandTitle;
    this.tvPromotionCouponLabel = tvPromotionCouponLabel;
    this.tvPromotionCouponPrice = tvPromotionCouponPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductImageMark2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment; the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductImageMark2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params from parent
    // while returning the root itself.
    View root = inflater.inflate(R.layout.layout_product_image_mark_2, parent, false);
    // When true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductImageMark2Binding bind(@NonNull View rootView) {
    int id;
    // Every lookup follows the same pattern: set id, search, and break out on null. With
    // promotionCouponBlock missing, the checks stop after two lookups and the message names
    // promotionCouponBlock.
    missingId: {
      id = R.id.officialDescentBlock;
      LinearLayout officialDescentBlock = ViewBindings.findChildViewById(rootView, id);
      if (officialDescentBlock == null) {
        break missingId;
      }

      id = R.id.promotionCouponBlock;
      LinearLayout promotionCouponBlock = ViewBindings.findChildViewById(rootView, id);
      if (promotionCouponBlock == null) {
        break missingId;
      }

      id = R.id.tvMarketPrice;
      TextView tvMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPrice == null) {
        break missingId;
      }

      id = R.id.tvOfficialDescentLabel;
      TextView tvOfficialDescentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialDescentLabel == null) {
        break missingId;
      }

      id = R.id.tvOfficialDescentPrice;
      TextView tvOfficialDescentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialDescentPrice == null) {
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

      return new LayoutProductImageMark2Binding((ConstraintLayout) rootView, officialDescentBlock,
          promotionCouponBlock, tvMarketPrice, tvOfficialDescentLabel, tvOfficialDescentPrice,
          tvOnHandPrice, tvOnHandTitle, tvPromotionCouponLabel, tvPromotionCouponPrice);
    }
    // Only reached through a break, when id names a view that findChildViewById did not find under
    // the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
