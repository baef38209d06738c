/*
 * Gives typed access to the item_product_detail_promotion_combine_gift_image layout: a
 * LinearLayout root with two ImageViews and a TextView. The layout is either inflated on its own
 * or bound as a subtree by the dialog combine-gift binding's bind. In both cases bind requires all
 * three child ids under the given root and throws for the first one absent.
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

public final class ItemProductDetailPromotionCombineGiftImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivSVipTag;

  @NonNull
  public final TextView tvCombineGiftName;

  private ItemProductDetailPromotionCombineGiftImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg, @NonNull ImageView ivSVipTag, @NonNull TextView tvCombineGiftName) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivSVipTag = ivSVipTag;
    this.tvCombineGiftName = tvCombineGiftName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailPromotionCombineGiftImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailPromotionCombineGiftImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given for layout params only; the root is attached separately, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_detail_promotion_combine_gift_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailPromotionCombineGiftImageBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the failed lookup; e.g. with iv_img present but iv_s_vip_tag absent,
    // tv_combine_gift_name is never searched and the message names iv_s_vip_tag.
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }
      id = R.id.iv_s_vip_tag;
      ImageView ivSVipTag = ViewBindings.findChildViewById(rootView, id);
      if (ivSVipTag == null) {
        break missingId;
      }
      id = R.id.tv_combine_gift_name;
      TextView tvCombineGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvCombineGiftName == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a LinearLayout; when called from the dialog
      // binding, that root is the view found under rv_img_gift.
      return new ItemProductDetailPromotionCombineGiftImageBinding((LinearLayout) rootView, ivImg, ivSVipTag, tvCombineGiftName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
