/*
 * Caches the views of the item_gov_subsidy_coupon_step layout: a ConstraintLayout root with an
 * image, two text views, a label button, a line and a LinearLayout container. inflate creates the
 * hierarchy and passes its root to bind; bind may also be called directly on a root inflated
 * elsewhere. The six children are looked up in a fixed order. The first one that is missing ends
 * binding with an exception that carries its resource name.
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
import com.ch999.product.R;

public final class ItemGovSubsidyCouponStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final LinearLayout llCouponContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final RoundButton tvLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so any view class under this ID passes the lookup.
   */
  @NonNull
  public final View viewLine;

  private ItemGovSubsidyCouponStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivContent, @NonNull LinearLayout llCouponContainer,
      @NonNull TextView tvContent, @NonNull RoundButton tvLabel, @NonNull TextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.llCouponContainer = llCouponContainer;
    this.tvContent = tvContent;
    this.tvLabel = tvLabel;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGovSubsidyCouponStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGovSubsidyCouponStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in the inflater call. The optional attach is done afterward with addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gov_subsidy_coupon_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGovSubsidyCouponStepBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, so when several views are absent, only the first in this
    // order is reported.
    missingId: {
      id = R.id.ivContent;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.llCouponContainer;
      LinearLayout llCouponContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCouponContainer == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      RoundButton tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null. The root cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemGovSubsidyCouponStepBinding((ConstraintLayout) rootView, ivContent,
          llCouponContainer, tvContent, tvLabel, tvTitle, viewLine);
    }
    // id still holds the ID whose lookup failed, for example R.id.tvLabel if the label button is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
