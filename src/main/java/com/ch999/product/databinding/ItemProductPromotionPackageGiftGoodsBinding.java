/*
 * Binds a gift goods cell under a FrameLayout root: a RoundButton, two images, a name text, a
 * FrameLayout check group, a CheckBox and a plain View for the check area. bind walks seven ids in
 * a set order and either builds the binding with all of them or throws, naming the first missing
 * one. vCheckArea is looked up as a bare View, so any view class with that id satisfies it.
 */
package com.ch999.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.product.R;

public final class ItemProductPromotionPackageGiftGoodsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundButton rbGift;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivSVipTag;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final FrameLayout groupCheck;

  @NonNull
  public final CheckBox cbGift;

  /**
   * Typed as View, so the lookup accepts any view class under this id; only its presence is
   * checked.
   */
  @NonNull
  public final View vCheckArea;

  private ItemProductPromotionPackageGiftGoodsBinding(@NonNull FrameLayout rootView, @NonNull RoundButton rbGift, @NonNull ImageView ivGift, @NonNull ImageView ivSVipTag, @NonNull TextView tvGiftName, @NonNull FrameLayout groupCheck, @NonNull CheckBox cbGift, @NonNull View vCheckArea) {
    this.rootView = rootView;
    this.rbGift = rbGift;
    this.ivGift = ivGift;
    this.ivSVipTag = ivSVipTag;
    this.tvGiftName = tvGiftName;
    this.groupCheck = groupCheck;
    this.cbGift = cbGift;
    this.vCheckArea = vCheckArea;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductPromotionPackageGiftGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form uses no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductPromotionPackageGiftGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Here the parent only shapes LayoutParams; the addView that follows is the attach step and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_promotion_package_gift_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductPromotionPackageGiftGoodsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is set first each time; for example, if rb_gift and
    // iv_gift exist but iv_s_vip_tag does not, the exception names iv_s_vip_tag and the remaining
    // four ids are never searched.
    missingId: {
      id = R.id.rb_gift;
      RoundButton rbGift = ViewBindings.findChildViewById(rootView, id);
      if (rbGift == null) {
        break missingId;
      }
      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }
      id = R.id.iv_s_vip_tag;
      ImageView ivSVipTag = ViewBindings.findChildViewById(rootView, id);
      if (ivSVipTag == null) {
        break missingId;
      }
      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }
      id = R.id.group_check;
      // groupCheck and cbGift are each found by their own id rather than through one another, so
      // the layout must give each of them its id.
      FrameLayout groupCheck = ViewBindings.findChildViewById(rootView, id);
      if (groupCheck == null) {
        break missingId;
      }
      id = R.id.cb_gift;
      CheckBox cbGift = ViewBindings.findChildViewById(rootView, id);
      if (cbGift == null) {
        break missingId;
      }
      id = R.id.v_check_area;
      View vCheckArea = ViewBindings.findChildViewById(rootView, id);
      if (vCheckArea == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point; the cast still needs a FrameLayout root.
      return new ItemProductPromotionPackageGiftGoodsBinding((FrameLayout) rootView, rbGift, ivGift, ivSVipTag, tvGiftName, groupCheck, cbGift, vCheckArea);
    }
    // Converts the failing int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
