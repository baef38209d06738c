/*
 * Binds the item_product_detail_promotion_dialog_combine_gift layout: a LinearLayout root with two
 * TextViews and a subtree under rv_img_gift that gets its own
 * ItemProductDetailPromotionCombineGiftImageBinding. bind finds the children in order, then hands
 * the subtree to that binding's bind, so a failure can come from either level.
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
import com.ch999.product.databinding.ItemProductDetailPromotionCombineGiftImageBinding;

public final class ItemProductDetailPromotionDialogCombineGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView tvGiftSelected;

  /**
   * A nested binding, not a view; its getRoot is the view found under rv_img_gift, and its three
   * children are reached through it.
   */
  @NonNull
  public final ItemProductDetailPromotionCombineGiftImageBinding rvImgGift;

  private ItemProductDetailPromotionDialogCombineGiftBinding(@NonNull LinearLayout rootView, @NonNull TextView tag, @NonNull TextView tvGiftSelected, @NonNull ItemProductDetailPromotionCombineGiftImageBinding rvImgGift) {
    this.rootView = rootView;
    this.tag = tag;
    this.tvGiftSelected = tvGiftSelected;
    this.rvImgGift = rvImgGift;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailPromotionDialogCombineGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailPromotionDialogCombineGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_detail_promotion_dialog_combine_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailPromotionDialogCombineGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }
      id = R.id.tv_gift_selected;
      TextView tvGiftSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftSelected == null) {
        break missingId;
      }
      id = R.id.rv_img_gift;
      // Found as a plain View because its type is checked only by the nested bind, which casts it
      // to LinearLayout.
      View rvImgGiftView = ViewBindings.findChildViewById(rootView, id);
      if (rvImgGiftView == null) {
        break missingId;
      }
      // The nested bind runs its own lookups inside the found subtree and throws its own exception
      // if any of its ids is missing there. That exception is not caught by this block, so the
      // message then names the nested id.
      ItemProductDetailPromotionCombineGiftImageBinding rvImgGift = ItemProductDetailPromotionCombineGiftImageBinding.bind(rvImgGiftView);

      return new ItemProductDetailPromotionDialogCombineGiftBinding((LinearLayout) rootView, tag, tvGiftSelected, rvImgGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
