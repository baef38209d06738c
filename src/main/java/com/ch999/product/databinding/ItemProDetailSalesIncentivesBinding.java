/*
 * Binds the item_pro_detail_sales_incentives layout, a ConstraintLayout root with a divider view
 * and eight text views. Callers either use an inflate overload to create and bind in one step, or
 * call bind on a root they already inflated. bind resolves the nine children in a fixed order. A
 * binding is returned only when every child is present; otherwise a NullPointerException names the
 * first absent ID.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;

public final class ItemProDetailSalesIncentivesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View and bound from the snake_case ID line_divider, unlike the camelCase IDs of
   * the text views.
   */
  @NonNull
  public final View lineDivider;

  @NonNull
  public final TextView tvActivationType;

  @NonNull
  public final TextView tvDiscountLimit;

  @NonNull
  public final TextView tvIncentivePeriod;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvItemDiscount;

  @NonNull
  public final TextView tvRewardMethod;

  @NonNull
  public final TextView tvTarget;

  @NonNull
  public final TextView tvTargetType;

  /**
   * Private, so instances come only from bind, which checks every argument for null first.
   */
  private ItemProDetailSalesIncentivesBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lineDivider, @NonNull TextView tvActivationType,
      @NonNull TextView tvDiscountLimit, @NonNull TextView tvIncentivePeriod,
      @NonNull TextView tvIntegral, @NonNull TextView tvItemDiscount,
      @NonNull TextView tvRewardMethod, @NonNull TextView tvTarget,
      @NonNull TextView tvTargetType) {
    this.rootView = rootView;
    this.lineDivider = lineDivider;
    this.tvActivationType = tvActivationType;
    this.tvDiscountLimit = tvDiscountLimit;
    this.tvIncentivePeriod = tvIncentivePeriod;
    this.tvIntegral = tvIntegral;
    this.tvItemDiscount = tvItemDiscount;
    this.tvRewardMethod = tvRewardMethod;
    this.tvTarget = tvTarget;
    this.tvTargetType = tvTargetType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProDetailSalesIncentivesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProDetailSalesIncentivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, so the attach below is the only one
    // and the returned root is the inflated layout itself.
    View root = inflater.inflate(R.layout.item_pro_detail_sales_incentives, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProDetailSalesIncentivesBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it holds the ID that failed.
    int id;
    // The first null lookup jumps past the return to the error path below, and later lookups are
    // skipped.
    missingId: {
      id = R.id.line_divider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.tvActivationType;
      TextView tvActivationType = ViewBindings.findChildViewById(rootView, id);
      if (tvActivationType == null) {
        break missingId;
      }

      id = R.id.tvDiscountLimit;
      TextView tvDiscountLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountLimit == null) {
        break missingId;
      }

      id = R.id.tvIncentivePeriod;
      TextView tvIncentivePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvIncentivePeriod == null) {
        break missingId;
      }

      id = R.id.tvIntegral;
      TextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tvItemDiscount;
      TextView tvItemDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDiscount == null) {
        break missingId;
      }

      id = R.id.tvRewardMethod;
      TextView tvRewardMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardMethod == null) {
        break missingId;
      }

      id = R.id.tvTarget;
      TextView tvTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTarget == null) {
        break missingId;
      }

      id = R.id.tvTargetType;
      TextView tvTargetType = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetType == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemProDetailSalesIncentivesBinding((ConstraintLayout) rootView, lineDivider,
          tvActivationType, tvDiscountLimit, tvIncentivePeriod, tvIntegral, tvItemDiscount,
          tvRewardMethod, tvTarget, tvTargetType);
    }
    // Example: if tvIntegral and tvTarget were both absent, the break at tvIntegral happens first,
    // so only tvIntegral's resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
