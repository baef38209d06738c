/*
 * Exposes three children of the item_product_detail_appointment layout, an ImageView and two
 * nested LinearLayouts, under a LinearLayout root. bind looks them up in a fixed order and builds
 * the binding only once all three are found. A missing child ends the lookup, and bind throws with
 * that view's resource name.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.product.R;

/**
 * The deposit / booking bar of the product detail (item_product_detail_appointment): a member icon and the steps.
 */
public final class ItemProductDetailAppointmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVipTag;

  /**
   * This field and tvDepositBarItemsLayout are typed LinearLayout, and the assignment in bind
   * casts to that type, so another view class under either id throws ClassCastException.
   */
  @NonNull
  public final LinearLayout tvDepositBarContainer;

  @NonNull
  public final LinearLayout tvDepositBarItemsLayout;

  private ItemProductDetailAppointmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivVipTag,
      @NonNull LinearLayout tvDepositBarContainer, @NonNull LinearLayout tvDepositBarItemsLayout) {
    this.rootView = rootView;
    this.ivVipTag = ivVipTag;
    this.tvDepositBarContainer = tvDepositBarContainer;
    this.tvDepositBarItemsLayout = tvDepositBarItemsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, reaches bind; the parent
    // still supplies the layout params.
    View root = inflater.inflate(R.layout.item_product_detail_appointment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailAppointmentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, it identifies the view that was not
    // found; e.g. a missing tv_deposit_bar_items_layout is reported even though the first two
    // lookups succeeded.
    missingId: {
      id = R.id.iv_vip_tag;
      ImageView ivVipTag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipTag == null) {
        break missingId;
      }

      id = R.id.tv_deposit_bar_container;
      LinearLayout tvDepositBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositBarContainer == null) {
        break missingId;
      }

      id = R.id.tv_deposit_bar_items_layout;
      LinearLayout tvDepositBarItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositBarItemsLayout == null) {
        break missingId;
      }

      return new ItemProductDetailAppointmentBinding((LinearLayout) rootView, ivVipTag, tvDepositBarContainer,
          tvDepositBarItemsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
