/*
 * Binds the comparison source-list fragment layout: a RecyclerView and a text view named tvEmpty
 * under a FrameLayout root. inflate builds that layout, and bind confirms both children before
 * constructing, so getRoot and both fields are always non-null.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;

/**
 * ViewBinding for {@code fragment_product_compare_source.xml}.
 */
public final class FragmentProductCompareSourceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvSource;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private, so the only instances are those bind builds after both lookups succeed.
   */
  private FragmentProductCompareSourceBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvSource, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.rvSource = rvSource;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductCompareSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductCompareSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product_compare_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductCompareSourceBinding bind(@NonNull View rootView) {
    int id;
    // rvSource is searched first; if both views are absent, the exception names rvSource, not
    // tvEmpty.
    missingId: {
      id = R.id.rvSource;
      RecyclerView rvSource = ViewBindings.findChildViewById(rootView, id);
      if (rvSource == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout whose root has another type fails here with
      // ClassCastException.
      return new FragmentProductCompareSourceBinding((FrameLayout) rootView, rvSource, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
