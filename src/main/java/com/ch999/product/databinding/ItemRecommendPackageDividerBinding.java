/*
 * Wraps the item_recommend_package_divider layout, a lone view with no children bound, and holds
 * only its root. The one-argument inflate passes a null parent and no attach, and both inflate
 * paths finish in bind.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.product.R;

/**
 * ViewBinding for {@code item_recommend_package_divider.xml}.
 */
public final class ItemRecommendPackageDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemRecommendPackageDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendPackageDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendPackageDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand only when asked, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_recommend_package_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendPackageDividerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast to View cannot fail, so any non-null view passed in is accepted as the divider's
    // root.
    return new ItemRecommendPackageDividerBinding((View) rootView);
  }
}
