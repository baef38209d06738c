/*
 * Wraps layout_product_image_mark_67: a LinearLayout root with an extra row, three row-price
 * TextViews and an included price block bound as a nested
 * LayoutProductImageMarkBottomPriceBinding. bind checks extraRow first, then llPrice, and builds
 * the nested binding before the three TextViews are looked up. It throws an exception naming the
 * first id it cannot find.
 */
package com.ch999.jiujibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.R;

/**
 * Binds layout_product_image_mark_67.
 */
public final class LayoutProductImageMark67Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout extraRow;

  /**
   * Holds the nested binding for the subtree with id llPrice rather than the view itself.
   */
  @NonNull
  public final LayoutProductImageMarkBottomPriceBinding llPrice;

  @NonNull
  public final TextView tvRowPrice1;

  @NonNull
  public final TextView tvRowPrice2;

  @NonNull
  public final TextView tvRowPrice3;

  private LayoutProductImageMark67Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout extraRow, @NonNull LayoutProductImageMarkBottomPriceBinding llPrice,
      @NonNull TextView tvRowPrice1, @NonNull TextView tvRowPrice2, @NonNull TextView tvRowPrice3) {
    this.rootView = rootView;
    this.extraRow = extraRow;
    this.llPrice = llPrice;
    this.tvRowPrice1 = tvRowPrice1;
    this.tvRowPrice2 = tvRowPrice2;
    this.tvRowPrice3 = tvRowPrice3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductImageMark67Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductImageMark67Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root; attachment is left to addView
    // below.
    View root = inflater.inflate(R.layout.layout_product_image_mark_67, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductImageMark67Binding bind(@NonNull View rootView) {
    int id;
    // With extraRow missing, id stays R.id.extraRow and the throw fires before llPrice is even
    // looked up.
    missingId: {
      id = R.id.extraRow;
      LinearLayout extraRow = ViewBindings.findChildViewById(rootView, id);
      if (extraRow == null) {
        break missingId;
      }

      id = R.id.llPrice;
      View llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }
      // The nested bind runs here, before tvRowPrice1 to tvRowPrice3 are checked, so its own
      // lookups happen even if one of those is later found missing.
      LayoutProductImageMarkBottomPriceBinding binding_llPrice = LayoutProductImageMarkBottomPriceBinding.bind(llPrice);

      id = R.id.tvRowPrice1;
      TextView tvRowPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRowPrice1 == null) {
        break missingId;
      }

      id = R.id.tvRowPrice2;
      TextView tvRowPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRowPrice2 == null) {
        break missingId;
      }

      id = R.id.tvRowPrice3;
      TextView tvRowPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRowPrice3 == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout.
      return new LayoutProductImageMark67Binding((LinearLayout) rootView, extraRow, binding_llPrice,
          tvRowPrice1, tvRowPrice2, tvRowPrice3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
