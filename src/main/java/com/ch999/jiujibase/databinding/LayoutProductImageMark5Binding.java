/*
 * Maps layout_product_image_mark_5 to a FrameLayout root with one ImageView and five TextViews
 * held in final fields. inflate builds the view tree, and bind resolves each required id under the
 * root. bind either returns a complete binding or throws for the first id it cannot find.
 */
package com.ch999.jiujibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.R;

/**
 * Binds layout_product_image_mark_5.
 */
public final class LayoutProductImageMark5Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only non-text view here; bind requires it to be an ImageView.
   */
  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvMarketPrice;

  @NonNull
  public final TextView tvOnHandPrice;

  @NonNull
  public final TextView tvOnHandTitle;

  @NonNull
  public final TextView tvTradeInLabel;

  @NonNull
  public final TextView tvTradeInPrice;

  /**
   * Reached only from bind, after every argument has been checked for null.
   */
  private LayoutProductImageMark5Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBackground, @NonNull TextView tvMarketPrice,
      @NonNull TextView tvOnHandPrice, @NonNull TextView tvOnHandTitle,
      @NonNull TextView tvTradeInLabel, @NonNull TextView tvTradeInPrice) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.tvMarketPrice = tvMarketPrice;
    this.tvOnHandPrice = tvOnHandPrice;
    this.tvOnHandTitle = tvOnHandTitle;
    this.tvTradeInLabel = tvTradeInLabel;
    this.tvTradeInPrice = tvTradeInPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout that was passed to bind, stored once in the constructor.
    return rootView;
  }

  @NonNull
  public static LayoutProductImageMark5Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is not in any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductImageMark5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the inflater never attaches the root, so the return
    // value is the root.
    View root = inflater.inflate(R.layout.layout_product_image_mark_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductImageMark5Binding bind(@NonNull View rootView) {
    int id;
    // Breaking out skips the constructor call; with ivBackground absent, id stays
    // R.id.ivBackground and none of the five TextViews are looked up.
    missingId: {
      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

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

      id = R.id.tvTradeInLabel;
      TextView tvTradeInLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeInLabel == null) {
        break missingId;
      }

      id = R.id.tvTradeInPrice;
      TextView tvTradeInPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeInPrice == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout.
      return new LayoutProductImageMark5Binding((FrameLayout) rootView, ivBackground, tvMarketPrice,
          tvOnHandPrice, tvOnHandTitle, tvTradeInLabel, tvTradeInPrice);
    }
    // id still holds the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
