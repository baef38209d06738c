/*
 * Wraps the item_product_detail_product_name layout, whose root is a single TextView, so the
 * binding has no child fields and getRoot returns that TextView directly.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ch999.product.R;

/**
 * The product name floor of the product detail (item_product_detail_product_name): the name with its tag image.
 */
public final class ItemProductDetailProductNameBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemProductDetailProductNameBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailProductNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailProductNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so that the TextView itself comes back for bind; attaching
    // is the optional addView that follows.
    View root = inflater.inflate(R.layout.item_product_detail_product_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailProductNameBinding bind(@NonNull View rootView) {
    // No child lookup happens here; the cast to TextView is the only check, and it throws
    // ClassCastException for any other root class.
    return new ItemProductDetailProductNameBinding((TextView) rootView);
  }
}
