/*
 * Binds item_product_main_img_mark_price: a FrameLayout root with two FrameLayouts, one ImageView
 * and one more FrameLayout for a price area. inflate builds the view tree and hands it to bind.
 * bind requires all four children, fails at the first missing one, and otherwise wraps them in an
 * immutable binding. The root itself is exposed only through getRoot.
 */
package com.ch999.jiujibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.R;

/**
 * Binds item_product_main_img_mark_price. Field names are the camel-case form of the layout ids,
 * so product_image_mark_bottom becomes productImageMarkBottom, except prices (layout_prices) and
 * markImage (product_image_mark), the names ProductImageMarkHelper reads.
 */
public final class ItemProductMainImgMarkPriceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout prices;

  @NonNull
  public final ImageView markImage;

  @NonNull
  public final FrameLayout productImageMarkBottom;

  @NonNull
  public final FrameLayout productImageMarkNew;

  /**
   * Called only by bind, and takes the four children in lookup order.
   */
  private ItemProductMainImgMarkPriceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutPrices, @NonNull ImageView productImageMark,
      @NonNull FrameLayout productImageMarkBottom, @NonNull FrameLayout productImageMarkNew) {
    this.rootView = rootView;
    this.prices = layoutPrices;
    this.markImage = productImageMark;
    this.productImageMarkBottom = productImageMarkBottom;
    this.productImageMarkNew = productImageMarkNew;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductMainImgMarkPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductMainImgMarkPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, because the inflater never attaches
    // here.
    View root = inflater.inflate(R.layout.item_product_main_img_mark_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductMainImgMarkPriceBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // The ids mix two spellings, layoutPrices and product_image_mark*. Renaming a layout id
    // therefore means changing the matching R.id reference below.
    missingId: {
      id = R.id.layoutPrices;
      FrameLayout layoutPrices = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrices == null) {
        break missingId;
      }

      // Order matters only for the report. If both product_image_mark and product_image_mark_new
      // are missing, the exception names product_image_mark.
      id = R.id.product_image_mark;
      ImageView productImageMark = ViewBindings.findChildViewById(rootView, id);
      if (productImageMark == null) {
        break missingId;
      }

      id = R.id.product_image_mark_bottom;
      FrameLayout productImageMarkBottom = ViewBindings.findChildViewById(rootView, id);
      if (productImageMarkBottom == null) {
        break missingId;
      }

      id = R.id.product_image_mark_new;
      FrameLayout productImageMarkNew = ViewBindings.findChildViewById(rootView, id);
      if (productImageMarkNew == null) {
        break missingId;
      }

      // Casting the root needs a FrameLayout. Any other root type throws ClassCastException after
      // all the child checks have passed.
      return new ItemProductMainImgMarkPriceBinding((FrameLayout) rootView, layoutPrices,
          productImageMark, productImageMarkBottom, productImageMarkNew);
    }
    // getResourceName gives the full package:type/entry form, which the exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
