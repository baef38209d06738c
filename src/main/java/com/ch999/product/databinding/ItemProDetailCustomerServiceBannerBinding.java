/*
 * Gives typed access to the views of the item_pro_detail_customer_service_banner layout: a bold
 * name text, a rounded avatar image, a RoundButton, a text view and a rating bar under a
 * ConstraintLayout root. Both inflate overloads inflate that layout and finish in bind. bind
 * fetches the five children by ID and returns the binding, or throws with the resource name of the
 * first child that is missing.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.view.CustomBoldTextView;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.product.R;
import com.irozon.sneaker.RoundedImageView;

public final class ItemProDetailCustomerServiceBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are camelCase forms of snake_case layout IDs; for example, customer_name_tv becomes
   * customerNameTv.
   */
  @NonNull
  public final CustomBoldTextView customerNameTv;

  /**
   * Bound from the layout ID customer_servier_avatar_iv, not from an ID that matches this field
   * name, so search the layout by that ID.
   */
  @NonNull
  public final RoundedImageView customerServiceAvatarIv;

  @NonNull
  public final RoundButton lnquiryBt;

  @NonNull
  public final AppCompatTextView serviceNumTv;

  @NonNull
  public final AppCompatRatingBar tvStoreRating;

  private ItemProDetailCustomerServiceBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomBoldTextView customerNameTv,
      @NonNull RoundedImageView customerServiceAvatarIv, @NonNull RoundButton lnquiryBt,
      @NonNull AppCompatTextView serviceNumTv, @NonNull AppCompatRatingBar tvStoreRating) {
    this.rootView = rootView;
    this.customerNameTv = customerNameTv;
    this.customerServiceAvatarIv = customerServiceAvatarIv;
    this.lnquiryBt = lnquiryBt;
    this.serviceNumTv = serviceNumTv;
    this.tvStoreRating = tvStoreRating;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProDetailCustomerServiceBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProDetailCustomerServiceBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching, if requested, happens next with
    // addView.
    View root = inflater.inflate(R.layout.item_pro_detail_customer_service_banner, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProDetailCustomerServiceBannerBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, so the error path can name whichever view was
    // absent.
    int id;
    // Any null lookup breaks to the error path, so the binding is built only when all five views
    // exist.
    missingId: {
      id = R.id.customer_name_tv;
      CustomBoldTextView customerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (customerNameTv == null) {
        break missingId;
      }

      id = R.id.customer_servier_avatar_iv;
      RoundedImageView customerServiceAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceAvatarIv == null) {
        break missingId;
      }

      id = R.id.lnquiry_bt;
      RoundButton lnquiryBt = ViewBindings.findChildViewById(rootView, id);
      if (lnquiryBt == null) {
        break missingId;
      }

      id = R.id.service_num_tv;
      AppCompatTextView serviceNumTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceNumTv == null) {
        break missingId;
      }

      id = R.id.tv_store_rating;
      AppCompatRatingBar tvStoreRating = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreRating == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemProDetailCustomerServiceBannerBinding((ConstraintLayout) rootView,
          customerNameTv, customerServiceAvatarIv, lnquiryBt, serviceNumTv, tvStoreRating);
    }
    // Example: if the rating bar were absent, id is R.id.tv_store_rating, and the message ends
    // with that name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
