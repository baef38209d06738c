/*
 * Wraps the stub_product_detail_rush_buy layout and exposes only its LinearLayout root; no child
 * is looked up, so callers reach the rush-buy views through the root. Both inflate methods end in
 * bind.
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
 * The rush-buy block of the price module (stub_product_detail_rush_buy); only its root is bound.
 */
public final class StubProductDetailRushBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private StubProductDetailRushBuyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubProductDetailRushBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubProductDetailRushBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent by hand only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.stub_product_detail_rush_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubProductDetailRushBuyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // This cast is the only type check; a root that is not a LinearLayout throws
    // ClassCastException.
    return new StubProductDetailRushBuyBinding((LinearLayout) rootView);
  }
}
