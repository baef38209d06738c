/*
 * Holds the views of the dialog for adding comparison products: a FrameLayout named
 * flSourceContent, a tab layout and a close text view under a LinearLayout root. bind checks these
 * three in order and builds the binding only when all exist. Both inflate overloads route through
 * bind, so a binding never holds a null view.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;
import com.google.android.material.tabs.TabLayout;

/**
 * ViewBinding for {@code dialog_product_compare.xml} (添加对比商品).
 */
public final class DialogProductCompareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flSourceContent;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvClose;

  /**
   * Reachable only from bind, so all three views are checked before they are stored.
   */
  private DialogProductCompareBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flSourceContent, @NonNull TabLayout tabLayout, @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.flSourceContent = flSourceContent;
    this.tabLayout = tabLayout;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProductCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProductCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the root, not the parent, is bound; when attachToParent
    // is true the root is then added to the given parent.
    View root = inflater.inflate(R.layout.dialog_product_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProductCompareBinding bind(@NonNull View rootView) {
    int id;
    // If flSourceContent is absent, the later two are never searched and id still names
    // flSourceContent when the block is left.
    missingId: {
      id = R.id.flSourceContent;
      FrameLayout flSourceContent = ViewBindings.findChildViewById(rootView, id);
      if (flSourceContent == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      return new DialogProductCompareBinding((LinearLayout) rootView, flSourceContent, tabLayout, tvClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message ends with the resource name of the first view that could not be found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
