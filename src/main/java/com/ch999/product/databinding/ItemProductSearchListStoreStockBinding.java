/*
 * Keeps only the LinearLayout root of the inflated view and returns it from getRoot. Inflate
 * passes the new view to bind, which rejects null and casts it.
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
 * The store-stock line of a search list item (item_product_search_list_store_stock); only its root is bound.
 */
public final class ItemProductSearchListStoreStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemProductSearchListStoreStockBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductSearchListStoreStockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view stays detached, and its root layout params are left for whoever adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductSearchListStoreStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false limits the parent to supplying LayoutParams; the following addView attaches the
    // view and needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_search_list_store_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductSearchListStoreStockBinding bind(@NonNull View rootView) {
    // Since a cast of null succeeds, this check is what guards against a binding whose root is
    // null; the message is only the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemProductSearchListStoreStockBinding((LinearLayout) rootView);
  }
}
