/*
 * Binds layout_product_image_mark_on_hand_price: a FrameLayout root with two LinearLayouts and
 * four text views. Every entry point ends in bind, which finds five children by id, takes the root
 * as a sixth field, and throws at the first missing child. Several public fields use short names
 * (onHandPriceBlock, currency, label, price, start) rather than their layout ids, and the
 * constructor maps each id to its field.
 */
package com.ch999.jiujibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.R;

public final class LayoutProductImageMarkOnHandPriceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llOnHandMarkColumns;

  /**
   * The same object as rootView and getRoot(), exposed under the root's own id. Despite the ll
   * prefix, it is a FrameLayout.
   */
  @NonNull
  public final FrameLayout llOnHandMarkRoot;

  /**
   * Holds the view with id llOnHandPriceBlock. The short text fields below drop the tvOnHandMark
   * prefix of their ids in the same way.
   */
  @NonNull
  public final LinearLayout onHandPriceBlock;

  /**
   * Holds the view with id tvOnHandMarkCurrency.
   */
  @NonNull
  public final TextView currency;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView start;

  /**
   * Parameters keep the layout-id names, and the body stores four of them under shorter field
   * names.
   */
  private LayoutProductImageMarkOnHandPriceBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llOnHandMarkColumns, @NonNull FrameLayout llOnHandMarkRoot,
      @NonNull LinearLayout llOnHandPriceBlock, @NonNull TextView tvOnHandMarkCurrency,
      @NonNull TextView tvOnHandMarkLabel, @NonNull TextView tvOnHandMarkPrice,
      @NonNull TextView tvOnHandMarkStart) {
    this.rootView = rootView;
    this.llOnHandMarkColumns = llOnHandMarkColumns;
    this.llOnHandMarkRoot = llOnHandMarkRoot;
    this.onHandPriceBlock = llOnHandPriceBlock;
    this.currency = tvOnHandMarkCurrency;
    this.label = tvOnHandMarkLabel;
    this.price = tvOnHandMarkPrice;
    this.start = tvOnHandMarkStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductImageMarkOnHandPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductImageMarkOnHandPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. Attaching is the explicit addView below, and it requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_product_image_mark_on_hand_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductImageMarkOnHandPriceBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Lookups run in the order columns, price block, currency, label, price, start. The exception
    // reports whichever of these is missing first; for example, with label and start both missing,
    // it names tvOnHandMarkLabel.
    missingId: {
      id = R.id.llOnHandMarkColumns;
      LinearLayout llOnHandMarkColumns = ViewBindings.findChildViewById(rootView, id);
      if (llOnHandMarkColumns == null) {
        break missingId;
      }

      // Not searched, because findChildViewById looks only below the root. A root that is not a
      // FrameLayout throws ClassCastException here.
      FrameLayout llOnHandMarkRoot = (FrameLayout) rootView;

      id = R.id.llOnHandPriceBlock;
      LinearLayout llOnHandPriceBlock = ViewBindings.findChildViewById(rootView, id);
      if (llOnHandPriceBlock == null) {
        break missingId;
      }

      id = R.id.tvOnHandMarkCurrency;
      TextView tvOnHandMarkCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvOnHandMarkCurrency == null) {
        break missingId;
      }

      id = R.id.tvOnHandMarkLabel;
      TextView tvOnHandMarkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOnHandMarkLabel == null) {
        break missingId;
      }

      id = R.id.tvOnHandMarkPrice;
      TextView tvOnHandMarkPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOnHandMarkPrice == null) {
        break missingId;
      }

      id = R.id.tvOnHandMarkStart;
      TextView tvOnHandMarkStart = ViewBindings.findChildViewById(rootView, id);
      if (tvOnHandMarkStart == null) {
        break missingId;
      }

      // The root appears twice in the argument list, as rootView and as llOnHandMarkRoot.
      return new LayoutProductImageMarkOnHandPriceBinding((FrameLayout) rootView,
          llOnHandMarkColumns, llOnHandMarkRoot, llOnHandPriceBlock, tvOnHandMarkCurrency,
          tvOnHandMarkLabel, tvOnHandMarkPrice, tvOnHandMarkStart);
    }
    // Reached only by a break, with id holding the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
