/*
 * Holds typed references to the grid price mark: the nested bottom-price block, a recycle row, and
 * label/price text pairs for the government coupon, official descent, recycle and second rows.
 * inflate inflates the layout and passes its root to bind. bind finds each required view in a
 * fixed order and throws on the first one absent, so a binding that exists has all ten references
 * set.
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
 * Binds layout_product_image_mark_grid.
 */
public final class LayoutProductImageMarkGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The nested bottom-price binding, built on the child with id llPrice, whose own bind found its
   * market price, on-hand price and on-hand title views.
   */
  @NonNull
  public final LayoutProductImageMarkBottomPriceBinding llPrice;

  @NonNull
  public final LinearLayout recycleRow;

  @NonNull
  public final TextView tvGovernmentCouponLabel;

  @NonNull
  public final TextView tvGovernmentCouponPrice;

  @NonNull
  public final TextView tvOfficialDescentLabel;

  @NonNull
  public final TextView tvOfficialDescentPrice;

  @NonNull
  public final TextView tvRecycleLabel;

  @NonNull
  public final TextView tvRecyclePrice;

  @NonNull
  public final TextView tvSecondLabel;

  @NonNull
  public final TextView tvSecondPrice;

  private LayoutProductImageMarkGridBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutProductImageMarkBottomPriceBinding llPrice, @NonNull LinearLayout recycleRow,
      @NonNull TextView tvGovernmentCouponLabel, @NonNull TextView tvGovernmentCouponPrice,
      @NonNull TextView tvOfficialDescentLabel, @NonNull TextView tvOfficialDescentPrice,
      @NonNull TextView tvRecycleLabel, @NonNull TextView tvRecyclePrice,
      @NonNull TextView tvSecondLabel, @NonNull TextView tvSecondPrice) {
    this.rootView = rootView;
    this.llPrice = llPrice;
    this.recycleRow = recycleRow;
    this.tvGovernmentCouponLabel = tvGovernmentCouponLabel;
    this.tvGovernmentCouponPrice = tvGovernmentCouponPrice;
    this.tvOfficialDescentLabel = tvOfficialDescentLabel;
    this.tvOfficialDescentPrice = tvOfficialDescentPrice;
    this.tvRecycleLabel = tvRecycleLabel;
    this.tvRecyclePrice = tvRecyclePrice;
    this.tvSecondLabel = tvSecondLabel;
    this.tvSecondPrice = tvSecondPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductImageMarkGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductImageMarkGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; the parent, when given, only supplies the root's
    // layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_product_image_mark_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductImageMarkGridBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each first stores its id, so a break out of this block
    // leaves id at the first view not found, which the code after the block reports.
    missingId: {
      id = R.id.llPrice;
      View llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }
      // The nested bind runs before recycleRow is looked up, so a view missing inside the
      // bottom-price block fails there with that view's id, before any row of this grid is
      // checked.
      LayoutProductImageMarkBottomPriceBinding binding_llPrice = LayoutProductImageMarkBottomPriceBinding.bind(llPrice);

      id = R.id.recycleRow;
      LinearLayout recycleRow = ViewBindings.findChildViewById(rootView, id);
      if (recycleRow == null) {
        break missingId;
      }

      id = R.id.tvGovernmentCouponLabel;
      TextView tvGovernmentCouponLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGovernmentCouponLabel == null) {
        break missingId;
      }

      id = R.id.tvGovernmentCouponPrice;
      TextView tvGovernmentCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGovernmentCouponPrice == null) {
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

      id = R.id.tvRecycleLabel;
      TextView tvRecycleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRecycleLabel == null) {
        break missingId;
      }

      id = R.id.tvRecyclePrice;
      TextView tvRecyclePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRecyclePrice == null) {
        break missingId;
      }

      id = R.id.tvSecondLabel;
      TextView tvSecondLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondLabel == null) {
        break missingId;
      }

      id = R.id.tvSecondPrice;
      TextView tvSecondPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondPrice == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, matching getRoot's return type; another root type
      // throws ClassCastException.
      return new LayoutProductImageMarkGridBinding((LinearLayout) rootView, binding_llPrice,
          recycleRow, tvGovernmentCouponLabel, tvGovernmentCouponPrice, tvOfficialDescentLabel,
          tvOfficialDescentPrice, tvRecycleLabel, tvRecyclePrice, tvSecondLabel, tvSecondPrice);
    }
    // For a missing tvSecondPrice, id still holds R.id.tvSecondPrice, and the message ends with
    // its full resource name, such as package:id/tvSecondPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
