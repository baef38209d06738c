/*
 * Wraps the layout_package_goods_pager layout: a LinearLayout root around the ViewPager2 exposed
 * as viewPager2. The only inflate takes a parent and an attach flag, and bind builds the binding
 * only when the pager is found, otherwise throwing a NullPointerException that names its id.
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
import androidx.viewpager2.widget.ViewPager2;

import com.ch999.product.R;

/**
 * The pages of one goods group of a package (layout_package_goods_pager).
 */
public final class LayoutPackageGoodsPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 viewPager2;

  private LayoutPackageGoodsPagerBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload here; callers pass null and false to get a detached view,
   * and a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static LayoutPackageGoodsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_package_goods_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPackageGoodsPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The pager is looked up below the root by id; on a miss the break leaves this id for the
      // message after the block.
      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      return new LayoutPackageGoodsPagerBinding((LinearLayout) rootView, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
