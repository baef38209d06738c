/*
 * Holds typed references to the six required views of the item_product_price_recycle layout, whose
 * root is a ConstraintLayout. inflate builds the tree from that resource and delegates to bind,
 * which finds each child by id in a fixed order and passes them to the private constructor. The
 * first missing id aborts with a NullPointerException naming it. No child here is an included
 * layout, so every field is a plain view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.view.RoundButton;
import com.ch999.jiujibase.view.TextImageView;
import com.ch999.product.R;

public final class ItemProductPriceRecycleBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied view to ConstraintLayout after all lookups
   * succeed, so a different root type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProductPriceBg;

  @NonNull
  public final ImageView ivTradeInLabel;

  @NonNull
  public final LinearLayout llTradeInPrice;

  @NonNull
  public final TextImageView tvEstimatedPriceNote;

  @NonNull
  public final TextView tvTradeInPrice;

  /**
   * Held as a RoundButton despite its tv prefix; bind assigns the lookup result to that type, so
   * the view with this id must be that class.
   */
  @NonNull
  public final RoundButton tvTradeInTitle;

  /**
   * Parameter order must match the argument list in bind, because the two ImageView parameters
   * share a type and a swap would still compile.
   */
  private ItemProductPriceRecycleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivProductPriceBg, @NonNull ImageView ivTradeInLabel,
      @NonNull LinearLayout llTradeInPrice, @NonNull TextImageView tvEstimatedPriceNote,
      @NonNull TextView tvTradeInPrice, @NonNull RoundButton tvTradeInTitle) {
    this.rootView = rootView;
    this.ivProductPriceBg = ivProductPriceBg;
    this.ivTradeInLabel = ivTradeInLabel;
    this.llTradeInPrice = llTradeInPrice;
    this.tvEstimatedPriceNote = tvEstimatedPriceNote;
    this.tvTradeInPrice = tvTradeInPrice;
    this.tvTradeInTitle = tvTradeInTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductPriceRecycleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductPriceRecycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; addView below attaches on request, so the root is
    // never added twice.
    View root = inflater.inflate(R.layout.item_product_price_recycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductPriceRecycleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported in the exception below.
    int id;
    missingId: {
      // Lookup order fixes which id is reported when several are absent: iv_product_price_bg is
      // checked first, tv_trade_in_title last.
      id = R.id.iv_product_price_bg;
      ImageView ivProductPriceBg = ViewBindings.findChildViewById(rootView, id);
      if (ivProductPriceBg == null) {
        break missingId;
      }

      id = R.id.ivTradeInLabel;
      ImageView ivTradeInLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivTradeInLabel == null) {
        break missingId;
      }

      id = R.id.llTradeInPrice;
      LinearLayout llTradeInPrice = ViewBindings.findChildViewById(rootView, id);
      if (llTradeInPrice == null) {
        break missingId;
      }

      id = R.id.tvEstimatedPriceNote;
      TextImageView tvEstimatedPriceNote = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedPriceNote == null) {
        break missingId;
      }

      id = R.id.tv_trade_in_price;
      TextView tvTradeInPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeInPrice == null) {
        break missingId;
      }

      id = R.id.tv_trade_in_title;
      RoundButton tvTradeInTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeInTitle == null) {
        break missingId;
      }

      return new ItemProductPriceRecycleBinding((ConstraintLayout) rootView, ivProductPriceBg,
          ivTradeInLabel, llTradeInPrice, tvEstimatedPriceNote, tvTradeInPrice, tvTradeInTitle);
    }
    // id holds the value from the failed lookup; for example, with both llTradeInPrice and
    // tv_trade_in_price absent, the message names llTradeInPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
