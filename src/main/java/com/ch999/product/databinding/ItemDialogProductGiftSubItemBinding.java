/*
 * Binds one gift entry inside the gift dialog: three image views (ivCheck, ivImage, ivSVipTag) and
 * two text views (tvName, tvCount) under a LinearLayout root. bind searches the five children in
 * declaration order and builds the binding only when all exist. Both inflate overloads end in
 * bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.product.R;

public final class ItemDialogProductGiftSubItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivSVipTag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvCount;

  /**
   * Private; bind passes views it has already found, so none of the five fields can be null.
   */
  private ItemDialogProductGiftSubItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck, @NonNull ImageView ivImage, @NonNull ImageView ivSVipTag, @NonNull TextView tvName, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivImage = ivImage;
    this.ivSVipTag = ivSVipTag;
    this.tvName = tvName;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogProductGiftSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the entry's root layout attributes are not resolved and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogProductGiftSubItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; the entry is added to the parent below only when asked, and
    // bind always receives the entry's own root.
    View root = inflater.inflate(R.layout.item_dialog_product_gift_sub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogProductGiftSubItemBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order check, image, tag, name, count; a layout lacking iv_s_vip_tag leaves id
    // at that id and the message names it, even if tv_name is also missing.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }
      id = R.id.iv_s_vip_tag;
      ImageView ivSVipTag = ViewBindings.findChildViewById(rootView, id);
      if (ivSVipTag == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root; any other root type throws ClassCastException.
      return new ItemDialogProductGiftSubItemBinding((LinearLayout) rootView, ivCheck, ivImage, ivSVipTag, tvName, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
