/*
 * Gives typed, non-null access to the views of layout_product_image_mark_10, rooted in a
 * LinearLayout. Both inflate overloads end in bind, which looks up each required id under the root
 * in a fixed order. It then either builds the binding or throws an exception naming the first id
 * it could not find. The llPrice entry is exposed as a nested
 * LayoutProductImageMarkBottomPriceBinding, not a plain view.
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
 * Binds layout_product_image_mark_10.
 */
public final class LayoutProductImageMark10Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built from the view with id llPrice by the nested binding's own bind, so its children are
   * reached through it.
   */
  @NonNull
  public final LayoutProductImageMarkBottomPriceBinding llPrice;

  @NonNull
  public final LinearLayout tradeInRow;

  @NonNull
  public final TextView tvGovPrice;

  @NonNull
  public final TextView tvTradeInLabel;

  @NonNull
  public final TextView tvTradeInPrice;

  private LayoutProductImageMark10Binding(@NonNull LinearLayout rootView,
      @NonNull LayoutProductImageMarkBottomPriceBinding llPrice, @NonNull LinearLayout tradeInRow,
      @NonNull TextView tvGovPrice, @NonNull TextView tvTradeInLabel,
      @NonNull TextView tvTradeInPrice) {
    this.rootView = rootView;
    this.llPrice = llPrice;
    this.tradeInRow = tradeInRow;
    this.tvGovPrice = tvGovPrice;
    this.tvTradeInLabel = tvTradeInLabel;
    this.tvTradeInPrice = tvTradeInPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductImageMark10Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductImageMark10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params; attachment stays false here and is done
    // by addView below when asked for, before bind runs.
    View root = inflater.inflate(R.layout.layout_product_image_mark_10, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductImageMark10Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the id just tried, so the
    // exception reports the first missing view; if tvGovPrice is absent, tvTradeInLabel and
    // tvTradeInPrice are never looked up.
    missingId: {
      id = R.id.llPrice;
      View llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }
      LayoutProductImageMarkBottomPriceBinding binding_llPrice = LayoutProductImageMarkBottomPriceBinding.bind(llPrice);

      id = R.id.tradeInRow;
      LinearLayout tradeInRow = ViewBindings.findChildViewById(rootView, id);
      if (tradeInRow == null) {
        break missingId;
      }

      id = R.id.tvGovPrice;
      TextView tvGovPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGovPrice == null) {
        break missingId;
      }

      id = R.id.tvTradeInLabel;
      TextView tvTradeInLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeInLabel == null) {
        break missingId;
      }

      id = R.id.tvTradeInPrice;
      TextView tvTradeInPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeInPrice == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new LayoutProductImageMark10Binding((LinearLayout) rootView, binding_llPrice,
          tradeInRow, tvGovPrice, tvTradeInLabel, tvTradeInPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
