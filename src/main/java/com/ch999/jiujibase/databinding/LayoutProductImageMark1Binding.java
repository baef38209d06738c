/*
 * Gives typed, non-null access to the nine views inside layout_product_image_mark_1, whose root is
 * a ConstraintLayout. The single-argument inflate delegates to the three-argument one, which
 * inflates the layout and hands the root to bind. bind resolves every required id under that root
 * in the same order as the fields. It only constructs the binding when all nine are present;
 * otherwise it throws an exception naming the first absent id. Once built, the binding holds final
 * references that never change.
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
 * Binds layout_product_image_mark_1.
 */
public final class LayoutProductImageMark1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container found under R.id.officialDescentBlock; the element in the layout must be a
   * LinearLayout or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout officialDescentBlock;

  @NonNull
  public final LinearLayout tradeInBlock;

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
  public final TextView tvTradeInLabel;

  @NonNull
  public final TextView tvTradeInPrice;

  private LayoutProductImageMark1Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout officialDescentBlock, @NonNull LinearLayout tradeInBlock,
      @NonNull TextView tvMarketPrice, @NonNull TextView tvOfficialDescentLabel,
      @NonNull TextView tvOfficialDescentPrice, @NonNull TextView tvOnHandPrice,
      @NonNull TextView tvOnHandTitle, @NonNull TextView tvTradeInLabel,
      @NonNull TextView tvTradeInPrice) {
    this.rootView = rootView;
    this.officialDescentBlock = officialDescentBlock;
    this.tradeInBlock = tradeInBlock;
    this.tvMarketPrice = tvMarketPrice;
    this.tvOfficialDescentLabel = tvOfficialDescentLabel;
    this.tvOfficialDescentPrice = tvOfficialDescentPrice;
    this.tvOnHandPrice = tvOnHandPrice;
    this.tvOnHandTitle = tvOnHandTitle;
    this.tvTradeInLabel = tvTradeInLabel;
    this.tvTradeInPrice = tvTradeInPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductImageMark1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes get no parent layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductImageMark1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; passing false makes inflate return the layout root itself
    // rather than the parent, and addView then attaches it when requested.
    View root = inflater.inflate(R.layout.layout_product_image_mark_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductImageMark1Binding bind(@NonNull View rootView) {
    int id;
    // Each missing lookup jumps past the return to the throw below, with id holding the id just
    // tried; for example, if tvMarketPrice is missing, id is R.id.tvMarketPrice and the six later
    // lookups are skipped.
    missingId: {
      id = R.id.officialDescentBlock;
      LinearLayout officialDescentBlock = ViewBindings.findChildViewById(rootView, id);
      if (officialDescentBlock == null) {
        break missingId;
      }

      id = R.id.tradeInBlock;
      LinearLayout tradeInBlock = ViewBindings.findChildViewById(rootView, id);
      if (tradeInBlock == null) {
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

      // The cast assumes the root of the layout is a ConstraintLayout.
      return new LayoutProductImageMark1Binding((ConstraintLayout) rootView, officialDescentBlock,
          tradeInBlock, tvMarketPrice, tvOfficialDescentLabel, tvOfficialDescentPrice,
          tvOnHandPrice, tvOnHandTitle, tvTradeInLabel, tvTradeInPrice);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
