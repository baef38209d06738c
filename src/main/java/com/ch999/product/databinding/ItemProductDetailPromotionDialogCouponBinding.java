/*
 * Binds the coupon row of the promotion dialog: a ConstraintLayout root with a tag text, a title
 * text, an inner title ConstraintLayout, a right arrow image and a coupon RecyclerView. Both
 * inflate overloads end in bind. bind looks up each child by id in a fixed order and either
 * returns a binding holding all five views or throws, naming the first id it could not find. The
 * fields are final, so a binding always refers to the views of the one tree it was made from.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.product.R;

public final class ItemProductDetailPromotionDialogCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final RecyclerView rvCoupon;

  private ItemProductDetailPromotionDialogCouponBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tag, @NonNull TextView title, @NonNull ConstraintLayout clTitle, @NonNull ImageView ivArrowRight, @NonNull RecyclerView rvCoupon) {
    this.rootView = rootView;
    this.tag = tag;
    this.title = title;
    this.clTitle = clTitle;
    this.ivArrowRight = ivArrowRight;
    this.rvCoupon = rvCoupon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailPromotionDialogCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams, so whoever adds the
    // view later has to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailPromotionDialogCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false lets parent supply the root's LayoutParams and leaves attaching
    // to the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_detail_promotion_dialog_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailPromotionDialogCouponBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id pointing at the first
    // missing view; for example, if tag is found but title is absent, the exception names
    // R.id.title and the later ids are never checked.
    missingId: {
      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }
      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }
      id = R.id.rv_coupon;
      RecyclerView rvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rvCoupon == null) {
        break missingId;
      }

      // The cast needs the bound view to be a ConstraintLayout; any other root type fails here
      // with ClassCastException even when every child was found.
      return new ItemProductDetailPromotionDialogCouponBinding((ConstraintLayout) rootView, tag, title, clTitle, ivArrowRight, rvCoupon);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the error names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
