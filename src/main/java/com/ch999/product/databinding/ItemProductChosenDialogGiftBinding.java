/*
 * Wraps the item_product_chosen_dialog_gift layout, whose root is itself an ImageView, so the
 * binding exposes only that root and has no child lookups that could fail.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.product.R;

public final class ItemProductChosenDialogGiftBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;


  private ItemProductChosenDialogGiftBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;

  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductChosenDialogGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductChosenDialogGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true, a null parent fails at addView; with false, the parent only shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.item_product_chosen_dialog_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductChosenDialogGiftBinding bind(@NonNull View rootView) {
    // The cast is the only check: a root of any other type throws ClassCastException.
    return new ItemProductChosenDialogGiftBinding((ImageView) rootView);
  }
}
