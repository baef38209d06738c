/*
 * Binds the item_product_detail_product_info layout by its LinearLayout root only; with no child
 * lookups, bind just checks for null and casts.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

/**
 * The product-info block of the spec chooser (item_product_detail_product_info); only its root is bound.
 */
public final class ItemProductDetailProductInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemProductDetailProductInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params; the addView below does the attaching,
    // and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_detail_product_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailProductInfoBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds; this check stops a null root with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemProductDetailProductInfoBinding((LinearLayout) rootView);
  }
}
