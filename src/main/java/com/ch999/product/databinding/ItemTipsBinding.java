/*
 * Wraps the item_tips layout: a FrameLayout root whose eight child views are held as public
 * fields. The inflate methods inflate the layout detached and pass it to bind, which looks each
 * child up by id in the order the fields are declared. Only when all eight are found does it build
 * the binding, so every field is non-null; otherwise it throws a NullPointerException naming the
 * first id that was absent.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;

/**
 * One chip of the spec chooser (item_tips): the value, its rank and tips, the back-order marks.
 */
public final class ItemTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final ImageView ivMoreSpecName;

  @NonNull
  public final TextView tvBackOrder;

  @NonNull
  public final ImageView ivTagLeft;

  @NonNull
  public final ImageView ivTagRight;

  @NonNull
  public final TextView tvExtraTips;

  @NonNull
  public final TextView tvRank;

  /**
   * Private, so every instance comes from bind with views found under this root; the argument
   * order matches the order of the lookups in bind.
   */
  private ItemTipsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llItem, @NonNull TextView tvItemTitle, @NonNull ImageView ivMoreSpecName, @NonNull TextView tvBackOrder, @NonNull ImageView ivTagLeft, @NonNull ImageView ivTagRight, @NonNull TextView tvExtraTips, @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.tvItemTitle = tvItemTitle;
    this.ivMoreSpecName = ivMoreSpecName;
    this.tvBackOrder = tvBackOrder;
    this.ivTagLeft = ivTagLeft;
    this.ivTagRight = ivTagRight;
    this.tvExtraTips = tvExtraTips;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only lends its layout params; when attachToParent is
    // true the parent is used directly and must not be null.
    View root = inflater.inflate(R.layout.item_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTipsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order llItem, tvItemTitle, ivMoreSpecName, tvBackOrder, ivTagLeft,
    // ivTagRight, tvExtraTips, tvRank, and a break on the first null skips the rest. For example,
    // a layout lacking both tvBackOrder and tvRank reports only tvBackOrder.
    missingId: {
      id = R.id.llItem;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.ivMoreSpecName;
      ImageView ivMoreSpecName = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreSpecName == null) {
        break missingId;
      }

      id = R.id.tvBackOrder;
      TextView tvBackOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvBackOrder == null) {
        break missingId;
      }

      id = R.id.ivTagLeft;
      ImageView ivTagLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTagLeft == null) {
        break missingId;
      }

      id = R.id.ivTagRight;
      ImageView ivTagRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTagRight == null) {
        break missingId;
      }

      id = R.id.tvExtraTips;
      TextView tvExtraTips = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraTips == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // Reached only with all eight views found; the cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new ItemTipsBinding((FrameLayout) rootView, llItem, tvItemTitle, ivMoreSpecName, tvBackOrder, ivTagLeft, ivTagRight, tvExtraTips, tvRank);
    }
    // id still holds the value set just before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
