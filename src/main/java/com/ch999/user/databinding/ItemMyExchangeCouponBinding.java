/*
 * Holds typed references to the views of the item_my_exchange_coupon layout, so callers can reach
 * them without repeated lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each required child by ID in a fixed order and then calls the private
 * constructor. Because the constructor is private, every instance comes from bind, and all twelve
 * child fields are non-null once it returns. Callers that already hold an inflated root can call
 * bind directly.
 */
package com.ch999.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.view.CustomBoldTextView;
import com.ch999.jiujibase.view.DividerView;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.user.R;

public final class ItemMyExchangeCouponBinding implements ViewBinding {
  /**
   * Root of the layout, exposed only through getRoot; bind casts the incoming view to FrameLayout
   * before storing it here.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bgLeft;

  @NonNull
  public final RoundButton btnAction;

  @NonNull
  public final DividerView dividerView;

  @NonNull
  public final ImageView ivCouponStatus;

  @NonNull
  public final LinearLayout llCouponDesc;

  @NonNull
  public final CardView rlContent;

  @NonNull
  public final LinearLayout rlCouponPrice;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvConfineDate;

  @NonNull
  public final CustomBoldTextView tvCouponDesc;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSubCouponDesc;

  private ItemMyExchangeCouponBinding(@NonNull FrameLayout rootView, @NonNull View bgLeft,
      @NonNull RoundButton btnAction, @NonNull DividerView dividerView,
      @NonNull ImageView ivCouponStatus, @NonNull LinearLayout llCouponDesc,
      @NonNull CardView rlContent, @NonNull LinearLayout rlCouponPrice, @NonNull TextView tvCode,
      @NonNull TextView tvConfineDate, @NonNull CustomBoldTextView tvCouponDesc,
      @NonNull TextView tvLabel, @NonNull TextView tvSubCouponDesc) {
    this.rootView = rootView;
    this.bgLeft = bgLeft;
    this.btnAction = btnAction;
    this.dividerView = dividerView;
    this.ivCouponStatus = ivCouponStatus;
    this.llCouponDesc = llCouponDesc;
    this.rlContent = rlContent;
    this.rlCouponPrice = rlCouponPrice;
    this.tvCode = tvCode;
    this.tvConfineDate = tvConfineDate;
    this.tvCouponDesc = tvCouponDesc;
    this.tvLabel = tvLabel;
    this.tvSubCouponDesc = tvSubCouponDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyExchangeCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_* attributes have nothing to resolve against and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyExchangeCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_* attributes produce matching LayoutParams.
    // Attachment is left to the explicit addView below, so when attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_my_exchange_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and lookup share one path: whichever inflate overload is used, bind performs the
    // same ID checks.
    return bind(root);
  }

  @NonNull
  public static ItemMyExchangeCouponBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the ID that was
    // being searched. For example, if tv_code is absent, the first seven lookups succeed and id
    // equals R.id.tv_code at the break. The lookups after it never run, and the exception below
    // names that resource.
    missingId: {
      id = R.id.bg_left;
      View bgLeft = ViewBindings.findChildViewById(rootView, id);
      if (bgLeft == null) {
        break missingId;
      }

      id = R.id.btn_action;
      RoundButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.divider_view;
      DividerView dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.iv_coupon_status;
      ImageView ivCouponStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponStatus == null) {
        break missingId;
      }

      id = R.id.ll_coupon_desc;
      LinearLayout llCouponDesc = ViewBindings.findChildViewById(rootView, id);
      if (llCouponDesc == null) {
        break missingId;
      }

      id = R.id.rl_content;
      CardView rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_coupon_price;
      LinearLayout rlCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlCouponPrice == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_confine_date;
      TextView tvConfineDate = ViewBindings.findChildViewById(rootView, id);
      if (tvConfineDate == null) {
        break missingId;
      }

      id = R.id.tv_coupon_desc;
      CustomBoldTextView tvCouponDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDesc == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_sub_coupon_desc;
      TextView tvSubCouponDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSubCouponDesc == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here rather than a missing-view error.
      return new ItemMyExchangeCouponBinding((FrameLayout) rootView, bgLeft, btnAction, dividerView,
          ivCouponStatus, llCouponDesc, rlContent, rlCouponPrice, tvCode, tvConfineDate,
          tvCouponDesc, tvLabel, tvSubCouponDesc);
    }
    // getResourceName returns the full package:type/entry name, so the message points at the exact
    // ID missing from the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
