/*
 * Binds the subsidy price item layout, which has two price styles. Each style has a RoundButton, a
 * tips ImageView, a LinearLayout, an original-price TextView and a price TextView, and style 1
 * adds a discount row and a description text. bind finds all twelve children by id, stops at the
 * first missing one, and passes them to the private constructor. The constructor also fills four
 * extra fields that point at views already bound, so either name reaches the same widget.
 */
package com.ch999.cart.databinding;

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

import com.ch999.cart.R;
import com.ch999.jiujibase.view.RoundButton;

public final class ItemOrderSubsidyPriceInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundButton btnStyle1;

  @NonNull
  public final RoundButton btnStyle2;

  @NonNull
  public final ImageView ivPriceTips1;

  @NonNull
  public final ImageView ivPriceTips2;

  @NonNull
  public final LinearLayout llPriceDiscount1;

  @NonNull
  public final LinearLayout llStyle1;

  @NonNull
  public final LinearLayout llStyle2;

  @NonNull
  public final TextView tvOriginalPrice1;

  @NonNull
  public final TextView tvOriginalPrice2;

  @NonNull
  public final TextView tvPrice1;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvPriceDesc1;

  // Names the subsidy price helper reads, for the views above.
  public final TextView tvGovPrice1;
  /**
   * Same object as tvPriceDesc1, so text or visibility set through either field changes the one
   * view.
   */
  public final TextView tvPayTips1;
  /**
   * Same object as llPriceDiscount1.
   */
  public final LinearLayout llPriceTips1;
  /**
   * Same object as tvOriginalPrice2, not tvPrice2, so writes through this field land in style 2's
   * original-price view.
   */
  public final TextView tvGovPrice2;

  /**
   * Takes only the twelve looked-up views; the four extra fields are derived from them at the end
   * of the body.
   */
  private ItemOrderSubsidyPriceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RoundButton btnStyle1, @NonNull RoundButton btnStyle2,
      @NonNull ImageView ivPriceTips1, @NonNull ImageView ivPriceTips2,
      @NonNull LinearLayout llPriceDiscount1, @NonNull LinearLayout llStyle1,
      @NonNull LinearLayout llStyle2, @NonNull TextView tvOriginalPrice1,
      @NonNull TextView tvOriginalPrice2, @NonNull TextView tvPrice1, @NonNull TextView tvPrice2,
      @NonNull TextView tvPriceDesc1) {
    this.rootView = rootView;
    this.btnStyle1 = btnStyle1;
    this.btnStyle2 = btnStyle2;
    this.ivPriceTips1 = ivPriceTips1;
    this.ivPriceTips2 = ivPriceTips2;
    this.llPriceDiscount1 = llPriceDiscount1;
    this.llStyle1 = llStyle1;
    this.llStyle2 = llStyle2;
    this.tvOriginalPrice1 = tvOriginalPrice1;
    this.tvOriginalPrice2 = tvOriginalPrice2;
    this.tvPrice1 = tvPrice1;
    this.tvPrice2 = tvPrice2;
    this.tvPriceDesc1 = tvPriceDesc1;
    // These assignments hold no views of their own, so they are non-null whenever the twelve
    // primary fields are.
    this.tvGovPrice1 = tvPrice1;
    this.tvPayTips1 = tvPriceDesc1;
    this.llPriceTips1 = llPriceDiscount1;
    this.tvGovPrice2 = tvOriginalPrice2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderSubsidyPriceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderSubsidyPriceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the item root rather than the parent;
    // attaching happens through addView below.
    View root = inflater.inflate(R.layout.item_order_subsidy_price_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderSubsidyPriceInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, and the lookups run in field order, so the throw
    // below reports the first view that is absent.
    missingId: {
      id = R.id.btnStyle1;
      RoundButton btnStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (btnStyle1 == null) {
        break missingId;
      }

      id = R.id.btnStyle2;
      RoundButton btnStyle2 = ViewBindings.findChildViewById(rootView, id);
      if (btnStyle2 == null) {
        break missingId;
      }

      id = R.id.ivPriceTips1;
      ImageView ivPriceTips1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceTips1 == null) {
        break missingId;
      }

      id = R.id.ivPriceTips2;
      ImageView ivPriceTips2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceTips2 == null) {
        break missingId;
      }

      id = R.id.llPriceDiscount1;
      LinearLayout llPriceDiscount1 = ViewBindings.findChildViewById(rootView, id);
      if (llPriceDiscount1 == null) {
        break missingId;
      }

      id = R.id.llStyle1;
      LinearLayout llStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (llStyle1 == null) {
        break missingId;
      }

      id = R.id.llStyle2;
      LinearLayout llStyle2 = ViewBindings.findChildViewById(rootView, id);
      if (llStyle2 == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice1;
      TextView tvOriginalPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice1 == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice2;
      TextView tvOriginalPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice2 == null) {
        break missingId;
      }

      id = R.id.tvPrice1;
      TextView tvPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice1 == null) {
        break missingId;
      }

      id = R.id.tvPrice2;
      TextView tvPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice2 == null) {
        break missingId;
      }

      id = R.id.tvPriceDesc1;
      TextView tvPriceDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDesc1 == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout.
      return new ItemOrderSubsidyPriceInfoBinding((LinearLayout) rootView, btnStyle1, btnStyle2,
          ivPriceTips1, ivPriceTips2, llPriceDiscount1, llStyle1, llStyle2, tvOriginalPrice1,
          tvOriginalPrice2, tvPrice1, tvPrice2, tvPriceDesc1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without tvPriceDesc1 fails on that id even when all eleven earlier
    // lookups succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
