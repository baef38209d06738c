/*
 * Resolves six views under a LinearLayout root, among them a TextImageView and a RecyclerView, and
 * keeps them in final fields for the caller to fill. Control runs from either inflate overload
 * into bind, which checks the ids in the declared field order and stops at the first lookup that
 * returns null. The exception then names that id, so a layout edit that drops a view shows up at
 * bind time rather than as a null field later.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.jiujibase.view.TextImageView;
import com.ch999.product.R;

/**
 * The nearby-store floor of the product detail (item_product_nearby_store): the store row with
 * its name, stock and opening state, and the staff cards under it.
 */
public final class ItemProductNearbyStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * layoutStore is a child found by id, distinct from rootView even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout layoutStore;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvStock;

  @NonNull
  public final TextImageView tvStoreStatus;

  @NonNull
  public final ImageView ivProductChosenRealMachine;

  @NonNull
  public final RecyclerView layoutStaff;

  private ItemProductNearbyStoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutStore, @NonNull TextView tvStoreName, @NonNull TextView tvStock, @NonNull TextImageView tvStoreStatus, @NonNull ImageView ivProductChosenRealMachine, @NonNull RecyclerView layoutStaff) {
    this.rootView = rootView;
    this.layoutStore = layoutStore;
    this.tvStoreName = tvStoreName;
    this.tvStock = tvStock;
    this.tvStoreStatus = tvStoreStatus;
    this.ivProductChosenRealMachine = ivProductChosenRealMachine;
    this.layoutStaff = layoutStaff;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductNearbyStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductNearbyStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent contributes only LayoutParams, and the addView below does the
    // attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_product_nearby_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductNearbyStoreBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit, and id always holds the id just
    // searched; for example, if tv_stock is absent, the message names tv_stock and tv_store_status
    // onward are not searched.
    missingId: {
      id = R.id.layout_store;
      LinearLayout layoutStore = ViewBindings.findChildViewById(rootView, id);
      if (layoutStore == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tv_stock;
      TextView tvStock = ViewBindings.findChildViewById(rootView, id);
      if (tvStock == null) {
        break missingId;
      }

      id = R.id.tv_store_status;
      // The lookup's result is assigned to TextImageView; if the view with this id is some other
      // class, the assignment throws ClassCastException rather than taking the missing-view path.
      TextImageView tvStoreStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreStatus == null) {
        break missingId;
      }

      id = R.id.iv_product_chosen_real_machine;
      ImageView ivProductChosenRealMachine = ViewBindings.findChildViewById(rootView, id);
      if (ivProductChosenRealMachine == null) {
        break missingId;
      }

      id = R.id.layout_staff;
      RecyclerView layoutStaff = ViewBindings.findChildViewById(rootView, id);
      if (layoutStaff == null) {
        break missingId;
      }

      // Every local is non-null by this point; the root cast still needs a LinearLayout.
      return new ItemProductNearbyStoreBinding((LinearLayout) rootView, layoutStore, tvStoreName, tvStock, tvStoreStatus, ivProductChosenRealMachine, layoutStaff);
    }
    // The message uses the name from getResourceName, not the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
