/*
 * Resolves a name text, a LinearLayout of goods groups, a total text and a buy text under a
 * LinearLayout root. Inflation has one entry point, taking a parent and an attach flag, and it
 * hands the view to bind. bind searches the four ids in a fixed order and throws
 * NullPointerException naming the first absent one, so every field of a returned binding is set.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.product.R;

/**
 * One package to buy (item_purchase_package): its name, goods groups, total and buy button.
 */
public final class ItemPurchasePackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPackageName;

  /**
   * llGoodsGroup is a child found by id, separate from the root although both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout llGoodsGroup;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvBuy;

  private ItemPurchasePackageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPackageName,
      @NonNull LinearLayout llGoodsGroup, @NonNull TextView tvTotalPrice, @NonNull TextView tvBuy) {
    this.rootView = rootView;
    this.tvPackageName = tvPackageName;
    this.llGoodsGroup = llGoodsGroup;
    this.tvTotalPrice = tvTotalPrice;
    this.tvBuy = tvBuy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchasePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false leaves the parent to supply LayoutParams only; the addView below attaches and
    // needs a non-null parent when attachToParent is true, while a null parent with false returns
    // the view detached.
    View root = inflater.inflate(R.layout.item_purchase_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchasePackageBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so on break id names the failure; for example, if
    // tvPackageName and llGoodsGroup exist but tvTotalPrice does not, the message names
    // tvTotalPrice and tvBuy is not searched.
    missingId: {
      id = R.id.tvPackageName;
      TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.llGoodsGroup;
      LinearLayout llGoodsGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGoodsGroup == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      // The root has to be a LinearLayout for this cast to succeed.
      return new ItemPurchasePackageBinding((LinearLayout) rootView, tvPackageName, llGoodsGroup, tvTotalPrice, tvBuy);
    }
    // The numeric id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
