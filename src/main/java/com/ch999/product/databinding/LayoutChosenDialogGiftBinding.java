/*
 * Wraps the layout_chosen_dialog_gift layout and exposes only its LinearLayout root, so callers
 * must find any child views themselves. Both inflate methods end in bind.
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
 * The gifts block of the spec chooser (layout_chosen_dialog_gift); only its root is bound.
 */
public final class LayoutChosenDialogGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutChosenDialogGiftBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChosenDialogGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChosenDialogGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_chosen_dialog_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChosenDialogGiftBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No child lookup happens here, so the only checks are the null test above and this cast,
    // which throws ClassCastException for a root that is not a LinearLayout.
    return new LayoutChosenDialogGiftBinding((LinearLayout) rootView);
  }
}
