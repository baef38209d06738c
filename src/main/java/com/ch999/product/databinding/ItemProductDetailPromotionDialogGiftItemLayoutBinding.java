/*
 * Binds a layout whose root LinearLayout is itself the gift list, so bind does no child lookups
 * and only casts the view it receives. rootView and llGiftList hold that one view, which means
 * children added through llGiftList appear directly under getRoot().
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.product.R;

public final class ItemProductDetailPromotionDialogGiftItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llGiftList;


  private ItemProductDetailPromotionDialogGiftItemLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // This is the same object as rootView; no separate view with its own id is looked up for it.
    this.llGiftList = rootView;

  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailPromotionDialogGiftItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailPromotionDialogGiftItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_detail_promotion_dialog_gift_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailPromotionDialogGiftItemLayoutBinding bind(@NonNull View rootView) {
    // Nothing can be reported missing here; the only failure is a ClassCastException when the root
    // is not a LinearLayout.
    return new ItemProductDetailPromotionDialogGiftItemLayoutBinding((LinearLayout) rootView);
  }
}
