/*
 * Gives typed references to the views of the item_commodity_flow layout, whose top view is a
 * FrameLayout. Both inflate methods end in bind, which finds thirteen child views by id and wraps
 * the view under R.id.mark in an ItemProductMainImgMarkPriceBinding from the com.ch999.jiujibase
 * package. It also reuses the root itself as frameLayout, so fifteen fields are filled while only
 * fourteen ids are searched. The object is built only when every lookup succeeds, and all fields
 * are final.
 */
package com.ch999.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.home.R;
import com.ch999.jiujibase.databinding.ItemProductMainImgMarkPriceBinding;
import com.ch999.jiujibase.view.FixedTextureVideoView;
import com.ch999.jiujibase.view.RoundButton;
import com.gcssloop.widget.RCImageView;

public final class ItemCommodityFlowBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it receives, so that view must be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootFrame;

  @NonNull
  public final LinearLayout btnAlreadyBuy;

  @NonNull
  public final LinearLayout btnNotInterested;

  @NonNull
  public final LinearLayout btnNotWant;

  /**
   * Not a separate child: bind assigns the root view itself, so frameLayout and rootFrame are the
   * same object and changes made through either affect both.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivFeedbackClose;

  @NonNull
  public final RCImageView ivProduct;

  /**
   * A nested binding built from the view under R.id.mark. The children of that block are reached
   * through its fields.
   */
  @NonNull
  public final ItemProductMainImgMarkPriceBinding mark;

  /**
   * Filled from R.id.marke_remarks_tv, whose spelling differs from this field's name, so a search
   * for the field name will not find the id in the layout.
   */
  @NonNull
  public final AppCompatTextView marketRemarksTv;

  @NonNull
  public final AppCompatTextView productNameTv;

  @NonNull
  public final AppCompatTextView productPriceTv;

  @NonNull
  public final RelativeLayout rlFeedback;

  @NonNull
  public final LinearLayout tagLayoutFl;

  @NonNull
  public final RoundButton tvTimer;

  @NonNull
  public final RoundButton unitNumberRb;

  @NonNull
  public final FixedTextureVideoView videoView;

  /**
   * Called only from bind, after all lookups succeed. Parameter order follows field order and must
   * match the argument list in bind.
   */
  private ItemCommodityFlowBinding(@NonNull FrameLayout rootFrame,
      @NonNull LinearLayout btnAlreadyBuy, @NonNull LinearLayout btnNotInterested,
      @NonNull LinearLayout btnNotWant, @NonNull FrameLayout frameLayout,
      @NonNull ImageView ivFeedbackClose, @NonNull RCImageView ivProduct,
      @NonNull ItemProductMainImgMarkPriceBinding mark,
      @NonNull AppCompatTextView marketRemarksTv, @NonNull AppCompatTextView productNameTv,
      @NonNull AppCompatTextView productPriceTv, @NonNull RelativeLayout rlFeedback,
      @NonNull LinearLayout tagLayoutFl, @NonNull RoundButton tvTimer,
      @NonNull RoundButton unitNumberRb, @NonNull FixedTextureVideoView videoView) {
    this.rootFrame = rootFrame;
    this.btnAlreadyBuy = btnAlreadyBuy;
    this.btnNotInterested = btnNotInterested;
    this.btnNotWant = btnNotWant;
    this.frameLayout = frameLayout;
    this.ivFeedbackClose = ivFeedbackClose;
    this.ivProduct = ivProduct;
    this.mark = mark;
    this.marketRemarksTv = marketRemarksTv;
    this.productNameTv = productNameTv;
    this.productPriceTv = productPriceTv;
    this.rlFeedback = rlFeedback;
    this.tagLayoutFl = tagLayoutFl;
    this.tvTimer = tvTimer;
    this.unitNumberRb = unitNumberRb;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }

  /**
   * Inflates without a parent, so the root has no LayoutParams until the caller adds it to a
   * container.
   */
  @NonNull
  public static ItemCommodityFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never lets the inflater attach, so a non-null parent only supplies LayoutParams and the item's
   * own root is returned. addView attaches it when asked. A null parent with attachToParent true
   * throws a NullPointerException.
   */
  @NonNull
  public static ItemCommodityFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_commodity_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommodityFlowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Any failed lookup breaks to the throw below, with id naming the view just missed. With
    // iv_product absent, the message names it and the nine ids after it are never checked.
    missingId: {
      id = R.id.btn_already_buy;
      LinearLayout btnAlreadyBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnAlreadyBuy == null) {
        break missingId;
      }

      id = R.id.btn_not_interested;
      LinearLayout btnNotInterested = ViewBindings.findChildViewById(rootView, id);
      if (btnNotInterested == null) {
        break missingId;
      }

      id = R.id.btn_not_want;
      LinearLayout btnNotWant = ViewBindings.findChildViewById(rootView, id);
      if (btnNotWant == null) {
        break missingId;
      }

      // The root is taken as frameLayout without a lookup. This cast runs before the remaining
      // lookups, so a root that is not a FrameLayout throws a ClassCastException here rather than
      // at the end.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.iv_feedback_close;
      ImageView ivFeedbackClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackClose == null) {
        break missingId;
      }

      id = R.id.iv_product;
      RCImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      // Only the included block's root is checked here. It is then passed to
      // ItemProductMainImgMarkPriceBinding.bind, which cannot change the local id, so the throw
      // below names only ids searched in this method.
      id = R.id.mark;
      View mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }
      ItemProductMainImgMarkPriceBinding binding_mark = ItemProductMainImgMarkPriceBinding.bind(mark);

      id = R.id.marke_remarks_tv;
      AppCompatTextView marketRemarksTv = ViewBindings.findChildViewById(rootView, id);
      if (marketRemarksTv == null) {
        break missingId;
      }

      id = R.id.product_name_tv;
      AppCompatTextView productNameTv = ViewBindings.findChildViewById(rootView, id);
      if (productNameTv == null) {
        break missingId;
      }

      id = R.id.product_price_tv;
      AppCompatTextView productPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (productPriceTv == null) {
        break missingId;
      }

      id = R.id.rl_feedback;
      RelativeLayout rlFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedback == null) {
        break missingId;
      }

      id = R.id.tag_layout_fl;
      LinearLayout tagLayoutFl = ViewBindings.findChildViewById(rootView, id);
      if (tagLayoutFl == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      RoundButton tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.unit_number_rb;
      RoundButton unitNumberRb = ViewBindings.findChildViewById(rootView, id);
      if (unitNumberRb == null) {
        break missingId;
      }

      id = R.id.videoView;
      FixedTextureVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ItemCommodityFlowBinding((FrameLayout) rootView, btnAlreadyBuy, btnNotInterested,
          btnNotWant, frameLayout, ivFeedbackClose, ivProduct, binding_mark, marketRemarksTv,
          productNameTv, productPriceTv, rlFeedback, tagLayoutFl, tvTimer, unitNumberRb, videoView);
    }
    // getResourceName gives the package:type/entry name of the missed id so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
