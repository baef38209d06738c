/*
 * Holds the views of the item_product_compare_product_info layout, whose FrameLayout root carries
 * two RoundButtons and three text views. inflate builds the layout and forwards its root to bind.
 * bind uses the root itself as flContainer and looks up the five children by ID. It returns the
 * binding only when all of them are found.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.view.RoundButton;
import com.ch999.lib.view.textview.JiujiMediumBoldTextView;
import com.ch999.product.R;

public final class ItemProductCompareProductInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundButton rbFinalPrice;

  @NonNull
  public final RoundButton rbOnHandPrice;

  /**
   * The same object as the private rootView. bind assigns the root here instead of looking it up
   * by ID.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final JiujiMediumBoldTextView tvBuy;

  @NonNull
  public final JiujiMediumBoldTextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  private ItemProductCompareProductInfoBinding(@NonNull FrameLayout rootView,
      @NonNull RoundButton rbFinalPrice, @NonNull RoundButton rbOnHandPrice,
      @NonNull FrameLayout flContainer, @NonNull JiujiMediumBoldTextView tvBuy,
      @NonNull JiujiMediumBoldTextView tvPrice, @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.rbFinalPrice = rbFinalPrice;
    this.rbOnHandPrice = rbOnHandPrice;
    this.flContainer = flContainer;
    this.tvBuy = tvBuy;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductCompareProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductCompareProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_product_compare_product_info, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductCompareProductInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here to the shared error path, leaving id set to the ID that was
    // missing.
    missingId: {
      id = R.id.rbFinalPrice;
      RoundButton rbFinalPrice = ViewBindings.findChildViewById(rootView, id);
      if (rbFinalPrice == null) {
        break missingId;
      }

      id = R.id.rbOnHandPrice;
      RoundButton rbOnHandPrice = ViewBindings.findChildViewById(rootView, id);
      if (rbOnHandPrice == null) {
        break missingId;
      }

      // Sits between lookups but can never fail the missing-view check. The cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout flContainer = (FrameLayout) rootView;

      id = R.id.tvBuy;
      JiujiMediumBoldTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      JiujiMediumBoldTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      return new ItemProductCompareProductInfoBinding((FrameLayout) rootView, rbFinalPrice,
          rbOnHandPrice, flContainer, tvBuy, tvPrice, tvProductName);
    }
    // Example: if tvBuy were absent, id is R.id.tvBuy, and the message ends with its resource name
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
