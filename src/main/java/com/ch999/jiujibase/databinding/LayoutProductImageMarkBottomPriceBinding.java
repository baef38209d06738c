/*
 * Holds the three text views of the bottom-price block: market price, on-hand price and on-hand
 * title. The mark-9 and grid bindings call its bind on their llPrice child, so its checks also run
 * whenever either of them binds. It can also be inflated on its own.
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
 * Binds layout_product_image_mark_bottom_price.
 */
public final class LayoutProductImageMarkBottomPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMarketPrice;

  @NonNull
  public final TextView tvOnHandPrice;

  @NonNull
  public final TextView tvOnHandTitle;

  private LayoutProductImageMarkBottomPriceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMarketPrice, @NonNull TextView tvOnHandPrice,
      @NonNull TextView tvOnHandTitle) {
    this.rootView = rootView;
    this.tvMarketPrice = tvMarketPrice;
    this.tvOnHandPrice = tvOnHandPrice;
    this.tvOnHandTitle = tvOnHandTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductImageMarkBottomPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductImageMarkBottomPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached by the addView below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_product_image_mark_bottom_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductImageMarkBottomPriceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so a break leaves id naming the first view not
    // found. The order is tvMarketPrice, tvOnHandPrice, tvOnHandTitle.
    missingId: {
      id = R.id.tvMarketPrice;
      TextView tvMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPrice == null) {
        break missingId;
      }

      id = R.id.tvOnHandPrice;
      TextView tvOnHandPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOnHandPrice == null) {
        break missingId;
      }

      id = R.id.tvOnHandTitle;
      TextView tvOnHandTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnHandTitle == null) {
        break missingId;
      }

      return new LayoutProductImageMarkBottomPriceBinding((LinearLayout) rootView, tvMarketPrice,
          tvOnHandPrice, tvOnHandTitle);
    }
    // For a missing tvOnHandTitle this message ends with the full resource name of that id, such
    // as package:id/tvOnHandTitle. The NullPointerException also ends the bind of any outer layout
    // that called this one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
