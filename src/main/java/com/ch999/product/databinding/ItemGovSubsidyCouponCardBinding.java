/*
 * Gives typed, non-null references to the views of the item_gov_subsidy_coupon_card layout, so
 * callers avoid repeated lookups. A caller gets an instance from either inflate overload, which
 * inflates the layout and passes its root to bind, or by calling bind directly on a root inflated
 * elsewhere. bind resolves every required child by ID. It then either builds the binding or throws
 * an exception naming the first absent ID, so a returned binding never holds a null view field.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.view.DividerView;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.product.R;

public final class ItemGovSubsidyCouponCardBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot. It is the same object as rlRoot, because bind passes the
   * root view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundButton btnReceive;

  /**
   * Not looked up by ID: bind assigns the root itself here, so this field can never trigger the
   * missing-view error.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final CardView rlContent;

  @NonNull
  public final TextView tvCardSubtitle;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountUnit;

  @NonNull
  public final RoundButton tvTag;

  @NonNull
  public final DividerView viewDivider;

  private ItemGovSubsidyCouponCardBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundButton btnReceive, @NonNull RelativeLayout rlRoot,
      @NonNull LinearLayout llDiscount, @NonNull CardView rlContent,
      @NonNull TextView tvCardSubtitle, @NonNull TextView tvCardTitle,
      @NonNull TextView tvDiscount, @NonNull TextView tvDiscountUnit, @NonNull RoundButton tvTag,
      @NonNull DividerView viewDivider) {
    this.rootView = rootView;
    this.btnReceive = btnReceive;
    this.rlRoot = rlRoot;
    this.llDiscount = llDiscount;
    this.rlContent = rlContent;
    this.tvCardSubtitle = tvCardSubtitle;
    this.tvCardTitle = tvCardTitle;
    this.tvDiscount = tvDiscount;
    this.tvDiscountUnit = tvDiscountUnit;
    this.tvTag = tvTag;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGovSubsidyCouponCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGovSubsidyCouponCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attach is
    // always false here. Any attaching is done below with addView.
    View root = inflater.inflate(R.layout.item_gov_subsidy_coupon_card, parent, false);
    // A true attachToParent requires a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGovSubsidyCouponCardBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was absent.
    int id;
    // Each failed lookup breaks out of this labelled block to the shared error path below. Only a
    // run in which all nine lookups succeed reaches the return.
    missingId: {
      id = R.id.btnReceive;
      RoundButton btnReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnReceive == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, for example when bind is
      // given the root of a different layout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.llDiscount;
      LinearLayout llDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llDiscount == null) {
        break missingId;
      }

      id = R.id.rlContent;
      CardView rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tvCardSubtitle;
      TextView tvCardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardSubtitle == null) {
        break missingId;
      }

      id = R.id.tvCardTitle;
      TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvDiscountUnit;
      TextView tvDiscountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountUnit == null) {
        break missingId;
      }

      id = R.id.tvTag;
      RoundButton tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      DividerView viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ItemGovSubsidyCouponCardBinding((RelativeLayout) rootView, btnReceive, rlRoot,
          llDiscount, rlContent, tvCardSubtitle, tvCardTitle, tvDiscount, tvDiscountUnit, tvTag,
          viewDivider);
    }
    // Example: if tvTag were absent, id equals R.id.tvTag, and the message ends with that view's
    // full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
