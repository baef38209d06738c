/*
 * Binds a coupon line under a LinearLayout root that carries a title text and an action text. Both
 * inflate overloads end in bind. bind finds the two texts by id and returns them with the root, or
 * throws NullPointerException naming whichever id was not found first.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.product.R;

public final class ItemProductPromotionCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCouponTitle;

  @NonNull
  public final TextView tvCouponAction;

  private ItemProductPromotionCouponBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCouponTitle, @NonNull TextView tvCouponAction) {
    this.rootView = rootView;
    this.tvCouponTitle = tvCouponTitle;
    this.tvCouponAction = tvCouponAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductPromotionCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no parent to turn them into
    // LayoutParams; whoever adds the view has to set them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductPromotionCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // At this step the parent, if any, only yields LayoutParams; attaching is the explicit
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_promotion_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductPromotionCouponBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each lookup, a missing title is reported as tv_coupon_title and
    // the action lookup is skipped; tv_coupon_action is checked only when the title exists.
    missingId: {
      id = R.id.tv_coupon_title;
      TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }
      id = R.id.tv_coupon_action;
      TextView tvCouponAction = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponAction == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root view is not a LinearLayout.
      return new ItemProductPromotionCouponBinding((LinearLayout) rootView, tvCouponTitle, tvCouponAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
