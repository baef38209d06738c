/*
 * Wraps item_dialog_product_gift_main_tag, whose root is its only view. bind checks for null and
 * casts, so rootView and tagText end up as the same CustomBoldTextView.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.jiujibase.view.CustomBoldTextView;
import com.ch999.product.R;

public final class ItemDialogProductGiftMainTagBinding implements ViewBinding {
  @NonNull
  private final CustomBoldTextView rootView;

  /**
   * Same object as rootView, so setting text here changes the view that getRoot returns.
   */
  @NonNull
  public final CustomBoldTextView tagText;

  private ItemDialogProductGiftMainTagBinding(@NonNull CustomBoldTextView rootView,
      @NonNull CustomBoldTextView tagText) {
    this.rootView = rootView;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public CustomBoldTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogProductGiftMainTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogProductGiftMainTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_product_gift_main_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogProductGiftMainTagBinding bind(@NonNull View rootView) {
    // No child lookup happens here, so null is the only missing-view case, and it is reported with
    // the plain name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search is made, because the tag text is the root itself. A root of any other class fails
    // this cast with ClassCastException.
    CustomBoldTextView tagText = (CustomBoldTextView) rootView;

    return new ItemDialogProductGiftMainTagBinding((CustomBoldTextView) rootView, tagText);
  }
}
