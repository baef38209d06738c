/*
 * Resolves a group name text and a view with id goodsPager under a LinearLayout root. The
 * goodsPager view is not kept itself: bind passes it to LayoutPackageGoodsPagerBinding.bind and
 * stores the binding that call returns. The pager's own views are then reached through that nested
 * binding. The single inflate overload ends in bind.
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
 * One goods group of a package (item_purchase_package_group): its name and the pages of its goods.
 */
public final class ItemPurchasePackageGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGroupName;

  /**
   * Holds the nested binding of the goodsPager subtree rather than the view itself.
   */
  @NonNull
  public final LayoutPackageGoodsPagerBinding goodsPager;

  private ItemPurchasePackageGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGroupName,
      @NonNull LayoutPackageGoodsPagerBinding goodsPager) {
    this.rootView = rootView;
    this.tvGroupName = tvGroupName;
    this.goodsPager = goodsPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchasePackageGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only gives LayoutParams; the addView after it is the attach step and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_purchase_package_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchasePackageGroupBinding bind(@NonNull View rootView) {
    int id;
    // The failed id is carried out of the block: if tvGroupName is absent, the message names
    // tvGroupName and goodsPager is not searched.
    missingId: {
      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.goodsPager;
      // Looked up as a plain View, because typed access to it comes from the nested binding made
      // next.
      View goodsPager = ViewBindings.findChildViewById(rootView, id);
      if (goodsPager == null) {
        break missingId;
      }
      // The nested bind runs only after goodsPager has been found; anything it throws propagates
      // out of this bind, since nothing here catches it.
      LayoutPackageGoodsPagerBinding binding_goodsPager = LayoutPackageGoodsPagerBinding.bind(goodsPager);

      // The root must be a LinearLayout for this cast.
      return new ItemPurchasePackageGroupBinding((LinearLayout) rootView, tvGroupName, binding_goodsPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
